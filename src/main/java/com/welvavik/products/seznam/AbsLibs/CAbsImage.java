/*
 * Exposes an image's size; drawing code passes such images to DrawImage.
 */
package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvSize;

public interface CAbsImage 
{
	public C3gvSize GetSize();
}
