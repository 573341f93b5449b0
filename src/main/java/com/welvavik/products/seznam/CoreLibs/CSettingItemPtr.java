/*
 * Mutable holder that lets a CSettingItem be returned through a parameter.
 */
package com.welvavik.products.seznam.CoreLibs;

public class CSettingItemPtr
{
  public CSettingItem val = null;
  public CSettingItemPtr() { }
  public CSettingItemPtr(CSettingItem v) { val = v; }
}
