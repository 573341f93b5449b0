package com.welvavik.products.seznam.C3gvInclude;

import com.welvavik.products.seznam.res.StringResources;

/**
 * Holder that passes a string resource id out through a parameter. Starts at StringResources.NONE.
 */
public class StringResourcesPtr
{
	public StringResources val = StringResources.NONE;

	public StringResourcesPtr()
	{
	}
}
