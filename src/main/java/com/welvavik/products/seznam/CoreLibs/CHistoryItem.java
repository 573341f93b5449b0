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
    m_resInfo = new C3gvRawResultInfo();
    m_Date = new C3gvDateInfo();
    Copy(_ref);
  }

  /**
   * Shares the other item's result and date objects rather than copying them, so the copy
   * constructor's fresh objects are replaced straight away.
   */
  public void Copy(CHistoryItem _ref)
  {
    m_resInfo = _ref.m_resInfo;
    m_Date = _ref.m_Date;
  }
}

//---------------------------------------------------------------------------
