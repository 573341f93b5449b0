/*
 * Wraps one CAbsImage reference in a mutable field, null until something assigns it.
 */
package com.welvavik.products.seznam.AbsLibs;

public class CAbsImagePtr 
{
	public CAbsImage val = null;
}
