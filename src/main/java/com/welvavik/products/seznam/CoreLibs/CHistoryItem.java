/*
 * Pairs one scanned result with the date it was recorded. Both fields are non-null after
 * construction, and copying builds new result and date objects from the source's.
 */
package com.welvavik.products.seznam.CoreLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvRawResultInfo;

//---------------------------------------------------------------------------

public class CHistoryItem
{
  public C3gvRawResultInfo m_resInfo;
  public C3gvDateInfo  m_Date;

  public CHistoryItem()
  {
    m_resInfo = new C3gvRawResultInfo();
    m_Date = new C3gvDateInfo();

  }
  public CHistoryItem(CHistoryItem _ref)
  {
    // Copy replaces these placeholders straight away.
    m_resInfo = new C3gvRawResultInfo();
    m_Date = new C3gvDateInfo();
    Copy(_ref);
  }

  /**
   * Copies the other item's result and date, so the two items stay independent.
   */
  public void Copy(CHistoryItem _ref)
  {
    m_resInfo = new C3gvRawResultInfo(_ref.m_resInfo);
    m_Date = new C3gvDateInfo(_ref.m_Date);
  }
}

//---------------------------------------------------------------------------
