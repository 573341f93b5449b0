package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsEvents;

/**
 * A widget that stands for one event: the soft keys, the on-screen buttons and the toolbars.
 */
public class CGUIButtonBase extends CGUILayerBase
{
	protected CAbsEvents m_Event = CAbsEvents.NULL_EVENT;

	/**
	 * Set by a press inside the widget; only the release that follows it can fire the event.
	 */
	protected boolean m_bPressed = false;

	public CGUIButtonBase(CAbsEvents nEvent)
	{
		m_Event = nEvent;
	}

	/**
	 * The event given to the constructor, the same instance that a hit returns.
	 */
	public CAbsEvents GetEvent()
	{
		return m_Event;
	}
}
