package com.welvavik.products.seznam.CoreLibs.gui;

import com.welvavik.products.seznam.AbsLibs.CAbsGUI;
import com.welvavik.products.seznam.AbsLibs.CAbsImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvRect;
import com.welvavik.products.seznam.C3gvInclude.C3gvSize;
import com.welvavik.products.seznam.res.ImageResources;

/**
 * One image aligned in its rect. NONE gives an image of size 0 that draws nothing.
 */
public class CGUIImage extends CGUILayerBase
{
	protected CAbsImage m_pImage = null;

	public CGUIImage(ImageResources nImageRes)
	{
		m_pImage = LoadImage(nImageRes);
	}

	public C3gvSize GetSize()
	{
		return ImageSize(m_pImage);
	}

	/**
	 * The placed image box: the image size aligned in the rect given to SetRect (at its origin
	 * before any SetRect).
	 */
	@Override
	public C3gvRect GetRect()
	{
		C3gvSize size = GetSize();

		return new C3gvRect(GetAlignmentOffset(m_Rect, size, m_Alignment), size);
	}

	@Override
	public void Draw(CAbsGUI gui)
	{
		if (!m_bVisible || (m_pImage == null))
			return;

		gui.DrawImage(m_pImage, GetRect(), m_Alignment);
	}
}
