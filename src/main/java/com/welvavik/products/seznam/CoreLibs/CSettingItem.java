/*
 * Models one setting: a named list of choices, each an int value with a label that is either a
 * string resource or a C3gvStr, plus a selected value and a default. The selection and the default
 * are stored as values rather than indices, and a value is accepted only if a choice carries it.
 * Lookups scan the list and take the first matching choice. While nothing is selected,
 * GetSelectedValue and the label getters fall back to the default.
 */
package com.welvavik.products.seznam.CoreLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStr;
import com.welvavik.products.seznam.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.seznam.C3gvInclude.StringResourcesPtr;
import com.welvavik.products.seznam.res.StringResources;

//---------------------------------------------------------------------------

public class CSettingItem
{
  /**
   * One choice. The add methods set only one of the two label fields; the other stays NONE or
   * null.
   */
  class CSettingItemValue extends C3gvArray.T
  {
    public CSettingItemValue()
      {
      }
    CSettingItemValue(C3gvStr strvalue, int value)
    {
      m_nValue = value;
      m_szValue = strvalue;
    }
    /**
     * Copies the field references, so both choices share the same C3gvStr label.
     */
    CSettingItemValue(CSettingItemValue _ref)
      {
        m_nValueRes = _ref.m_nValueRes;
        m_nValue = _ref.m_nValue;
        m_szValue = _ref.m_szValue;
      }
    CSettingItemValue(StringResources valueRes, int value)
      {
        m_nValueRes = valueRes;
        m_nValue = value;
      }
      public StringResources m_nValueRes = StringResources.NONE;
      public int m_nValue = -1;
      public C3gvStr m_szValue = null;
  }

  
  
//---------------------------------------------------------------------------

  StringResources m_ItemName = StringResources.NONE;
  /**
   * Holds CSettingItemValue elements in the order they were added; the index-based methods refer
   * to this order.
   */
  C3gvArray m_Values = new C3gvArray();
  /**
   * -1 means nothing has been selected yet.
   */
  int       m_nValue = -1;
  int       m_nDefaultValue = 0;
  private boolean     m_bVisible = true;  

    public CSettingItem()
    {
    }
    
  public CSettingItem(CSettingItem _ref)
    {
      Copy(_ref);
    }

  public void Copy(CSettingItem _ref)
    {
      m_ItemName = _ref.m_ItemName;
      // The choice list is shared, not duplicated, so AddValue or DeleteAllValues on either item
      // changes both.
      m_Values = _ref.m_Values;
      m_nValue = _ref.m_nValue;
      m_nDefaultValue = _ref.m_nDefaultValue;
      m_bVisible = _ref.m_bVisible;
    }

//---------------------------------------------------------------------------

  public void SetName(StringResources nNameRes)
  {
    m_ItemName = nNameRes;
  }

//---------------------------------------------------------------------------

  public void AddValue(StringResources nResourcStr, int value)
  {
    CSettingItemValue val = new CSettingItemValue();
    val.m_nValueRes = nResourcStr;
    val.m_nValue = value;
    m_Values.Add(val);
  }

//---------------------------------------------------------------------------
  public void AddValue(C3gvStr szResourc, int value)
  {
    CSettingItemValue val = new CSettingItemValue();
    val.m_szValue = szResourc;
    val.m_nValue = value;
    m_Values.Add(val);
  }
  
//---------------------------------------------------------------------------

  public void DeleteAllValues()
  {
    // Leaves the selected and default values unchanged, so GetSelectedValue can still return a
    // value that is no longer listed.
    m_Values.DeleteAll();
  }
  
//---------------------------------------------------------------------------
  
  public boolean SetSelectedValue(int nValue)
  {
    // A value that is not in the list is rejected, and the current selection is kept.
    for (int i = 0; i < m_Values.Count(); ++i)
    {
      if (((CSettingItemValue)m_Values.ValAt(i)).m_nValue == nValue)
      {
        m_nValue = nValue;
        return true;
      }
    }
    return false;
  }
  
  public boolean SetSelectedIndex(int nIndex)
  {
    if (nIndex >= 0 && nIndex < m_Values.Count())
    {
      // Stores the value at that index, not the index itself.
      m_nValue = ((CSettingItemValue)m_Values.ValAt(nIndex)).m_nValue;
      return true;
    }
    return false;
  }


//---------------------------------------------------------------------------

  public int GetSelectedValue()
  {
    // Falls back to the default only while m_nValue is -1. The initial default of 0 is returned
    // even if no choice has the value 0.
    return (m_nValue == -1 ? m_nDefaultValue : m_nValue);
  }

//---------------------------------------------------------------------------

  public int GetSelectedIndex()
  {
    // Matches the explicit selection, not the default, so it returns -1 while nothing is selected,
    // unless a choice has the value -1. When values repeat, the first match wins.
    int i;
    for (i = 0; i < m_Values.Count();++i)
    {
      if (((CSettingItemValue)m_Values.ValAt(i)).m_nValue == m_nValue)
        return i;
    }
    return -1;
  }

//---------------------------------------------------------------------------

  public StringResources GetName()
  {
    return m_ItemName;
  }

//---------------------------------------------------------------------------

  public StringResources GetValue()
  {
    // Returns NONE when no choice carries the selected-or-default value, or when the matched
    // choice was added with a C3gvStr label.
    StringResources val = StringResources.NONE;
    int i;
    int v = GetSelectedValue();

    for (i = 0; i < m_Values.Count();++i)
    {
      if (((CSettingItemValue)m_Values.ValAt(i)).m_nValue == v)
      {
        val = ((CSettingItemValue)m_Values.ValAt(i)).m_nValueRes;
        break;
      }
    }
    return val;
  }
  
  public C3gvStr GetStrValue()
  {
    // With no match the result is a new empty C3gvStr; a choice added with a resource label yields
    // null.
    C3gvStr val = new C3gvStr();
    int i;
    int v = GetSelectedValue();

    for (i = 0; i < m_Values.Count();++i)
    {
      if (((CSettingItemValue)m_Values.ValAt(i)).m_nValue == v)
      {
        val = ((CSettingItemValue)m_Values.ValAt(i)).m_szValue;
        break;
      }
    }
    return val;
  }

//---------------------------------------------------------------------------

  public boolean SetDefaultValue(int nValue)
  {
    // As with SetSelectedValue, only a listed value is accepted.
    int i;

    for (i = 0; i < m_Values.Count(); ++i)
    {
      if (((CSettingItemValue)m_Values.ValAt(i)).m_nValue == nValue)
      {
        m_nDefaultValue = nValue;
        return true;
      }
    }
    return false;
  }

//---------------------------------------------------------------------------

  public int GetNumOfValues()
  {
    return m_Values.Count();
  }
  
//---------------------------------------------------------------------------

  public void GetValue(int nIndex,
                       StringResourcesPtr pValueRes,
                       C3gvIntPtr pValue)
  {
    // Out-parameters: a null holder is skipped, and an index outside the list leaves both holders
    // untouched.
    if (nIndex >= 0 && nIndex < m_Values.Count())
    {
      if (pValueRes != null)
        pValueRes.val = ((CSettingItemValue)m_Values.ValAt(nIndex)).m_nValueRes;
      if (pValue != null)
        pValue.val = ((CSettingItemValue)m_Values.ValAt(nIndex)).m_nValue;
    }
  }
  
  public void GetStrValue(int nIndex,
                       C3gvStrPtr pStrValue,
                       C3gvIntPtr pValue)
  {
    // Same contract as the index-based GetValue, but for the C3gvStr label.
    if (nIndex >= 0 && nIndex < m_Values.Count())
    {
      if (pStrValue != null)
        pStrValue.val = ((CSettingItemValue)m_Values.ValAt(nIndex)).m_szValue;
      if (pValue != null)
        pValue.val = ((CSettingItemValue)m_Values.ValAt(nIndex)).m_nValue;
    }
  }

//---------------------------------------------------------------------------
  public void SetVisible(boolean visible) { m_bVisible = visible; }
  public boolean IsVisible() { return m_bVisible; }
}

//---------------------------------------------------------------------------
