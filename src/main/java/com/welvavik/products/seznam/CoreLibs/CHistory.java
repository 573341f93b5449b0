/*
 * Keeps a newest-first list of scanned results with their dates, capped at an optional maximum,
 * and stores it in a file. AddItem adds every new entry: it removes an equal entry, trims the
 * oldest when the list is full and puts the new entry at index 0. Load replays the file through
 * AddItem. Save writes the entries oldest first after a version number, so a later Load rebuilds
 * the same order. Any failed read during Load leaves the list empty. Subclasses choose the file by
 * overriding GetFileRes.
 */
package com.welvavik.products.seznam.CoreLibs;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsFile;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsFileData;
import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvBytePtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvDateInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;
import com.welvavik.products.seznam.res.FileResources;

//---------------------------------------------------------------------------

public class CHistory
{
  /**
   * Wraps a history item so it can be stored in the C3gvArray, whose elements are C3gvArray.T
   * values; code casts each element back to this type to reach m_Item.
   */
  class CHistoryItemValue extends C3gvArray.T
  {
    CHistoryItemValue()
      {
      }
    CHistoryItemValue(CHistoryItem item)
      {
        m_Item = item;
      }
    /**
     * Shares the same CHistoryItem as the source rather than building a new one.
     */
    CHistoryItemValue(CHistoryItemValue _ref)
      {
        m_Item = _ref.m_Item;
      }
    public CHistoryItem m_Item;
  }


  //---------------------------------------------------------------------------

  static final int FILE_VERSION = 2;
  /**
   * Save always writes FILE_VERSION. Load also accepts this older value and then reads every field
   * except the mode; any other version leaves the list empty.
   */
  static final int PREVIOUS_FILE_VERSION = 1;

  //---------------------------------------------------------------------------

  // holds CHistoryItemValue elements, newest first
  C3gvArray m_Items = new C3gvArray();
  /**
   * Checked by AddItem on each insertion and by Load against the stored item count.
   */
  int m_nMaxNumOfItems = 0;
  int m_nParsingDmFlags = 0;
  int m_nParsingQrFlags = 0;
  int m_nParsingEan8Flags = 0;
  int m_nParsingEan13Flags = 0;


  //---------------------------------------------------------------------------

  public CHistory(int nMaxNumOfItems, //0 == no maximum
                  int nParsingDmFlags,
                  int nParsingQrFlags,
                  int nParsingEan8Flags,
                  int nParsingEan13Flags)
  {
    m_nMaxNumOfItems = nMaxNumOfItems;
    m_nParsingDmFlags = nParsingDmFlags;
    m_nParsingQrFlags = nParsingQrFlags;
    m_nParsingEan8Flags = nParsingEan8Flags;
    m_nParsingEan13Flags = nParsingEan13Flags;
  }

  //---------------------------------------------------------------------------
  
  public void Load()
  {
    // The list is cleared first, so a missing file or a failed read never leaves entries from
    // before.
    DeleteAllItems();

    CAbsFile file = null;

    if ((file = CAbsFileData.Open(GetFileRes())) != null)
    {
      int ii;
      // ReadNum fills these holders; the reads below follow the exact field order that Save
      // writes.
      C3gvIntPtr ver = new C3gvIntPtr();
      C3gvIntPtr nItems = new C3gvIntPtr();
      C3gvIntPtr lBuf = new C3gvIntPtr();
      C3gvIntPtr lFormat = new C3gvIntPtr();
      C3gvIntPtr lMode = new C3gvIntPtr();
      C3gvIntPtr lLevel = new C3gvIntPtr();
      C3gvIntPtr lYe = new C3gvIntPtr();
      C3gvIntPtr lMo = new C3gvIntPtr();
      C3gvIntPtr lDa = new C3gvIntPtr();
      C3gvIntPtr lHo = new C3gvIntPtr();
      C3gvIntPtr lMi = new C3gvIntPtr();
      C3gvBytePtr pBuf = new C3gvBytePtr();

      // The two flags are always set to opposite values, so each guard (bSuccess || !bUnSuccess)
      // holds only while every earlier read succeeded. After the first failure each later read is
      // skipped and the loop stops.
      boolean bUnSuccess = false;
      boolean bSuccess = true;

      //version & items count:

      if ((bSuccess || !bUnSuccess) &&
          (file.ReadNum(ver) == ABST_HRESULT.ABST_S_OK) &&
          (ver.val == FILE_VERSION || ver.val == PREVIOUS_FILE_VERSION))
      {
        bSuccess = true;
        bUnSuccess = false;
      }
      else
      {
        bSuccess = false;
        bUnSuccess = true;
      }

      // A stored count above a nonzero maximum rejects the whole file: with a maximum of 20, a
      // count of 25 loads nothing. A count of 0 gives an empty list.
      if ((bSuccess || !bUnSuccess) &&
          (file.ReadNum(nItems) == ABST_HRESULT.ABST_S_OK) &&
          (m_nMaxNumOfItems == 0 || nItems.val <= m_nMaxNumOfItems))
      {
        bSuccess = true;
        bUnSuccess = false;
      }
      else
      {
        bSuccess = false;
        bUnSuccess = true;
      }

      //items:

      for (ii = 0; (bSuccess || !bUnSuccess) && (ii < nItems.val); ++ii)
      {
        // Each record holds the byte length, format, mode (version 2 only), level, year, month,
        // day, hour and minute, followed by that many raw bytes.
        if ((bSuccess || !bUnSuccess) &&
            (file.ReadNum(lBuf) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        if ((bSuccess || !bUnSuccess) &&
              (file.ReadNum(lFormat) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        // the previous file version stores no mode
        if (ver.val == PREVIOUS_FILE_VERSION)
          lMode.val = 0;
        else
        if ((bSuccess || !bUnSuccess) &&
            (file.ReadNum(lMode) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        if ((bSuccess || !bUnSuccess) &&
            (file.ReadNum(lLevel) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        if ((bSuccess || !bUnSuccess) &&
            (file.ReadNum(lYe) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        if ((bSuccess || !bUnSuccess) &&
            (file.ReadNum(lMo) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        if ((bSuccess || !bUnSuccess) &&
            (file.ReadNum(lDa) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        if ((bSuccess || !bUnSuccess) &&
            (file.ReadNum(lHo) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        if ((bSuccess || !bUnSuccess) &&
            (file.ReadNum(lMi) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        // The length read at the start of the record sets how many bytes are read here.
        if ((bSuccess || !bUnSuccess) &&
              (file.ReadBuf(pBuf, lBuf.val) == ABST_HRESULT.ABST_S_OK))
        {
          bSuccess = true;
          bUnSuccess = false;
        }
        else
        {
          bSuccess = false;
          bUnSuccess = true;
        }

        // Only a fully read record is added. AddItem puts it at index 0, so the oldest-first file
        // ends up newest-first, and a duplicate in the file collapses to its last occurrence. The
        // file stores no seconds, so they are set to 0.
        if (bSuccess)
        {
          C3gvRawResultInfo resInfo = new C3gvRawResultInfo(pBuf.val, lBuf.val, C3gvSymbolFormat.FromInt(lFormat.val), C3gvSymbolMode.FromInt(lMode.val),lLevel.val);

          AddItem(resInfo, new C3gvDateInfo(lYe.val, lMo.val, lDa.val, lHo.val, lMi.val, 0));
        }
      }

      file.Close();

      // A failure, even in the last record, throws away the records already added.
      if (!bSuccess)
      {
        DeleteAllItems();
      }
    }
  }

  public void Save()
  {
    CAbsFile file;

    if ((file = CAbsFileData.Create(GetFileRes())) != null)
    {
      int ii = 0;

      CHistoryItem item;

      // Only the current version is written, so every saved record includes the mode field.
      file.WriteNum(FILE_VERSION);

      file.WriteNum(m_Items.Count());

      // written oldest first so that Load re-inserts them in the original order
      for (ii = m_Items.Count() - 1; ii >= 0; --ii)
      {
        item = ((CHistoryItemValue)m_Items.ValAt(ii)).m_Item;

        // Fields are written in the order Load reads them. The length must come before the bytes,
        // because Load uses it to size the buffer read.
        file.WriteNum(item.m_resInfo.Length());

        file.WriteNum(item.m_resInfo.Format().val);

        file.WriteNum(item.m_resInfo.Mode().val);

        file.WriteNum(item.m_resInfo.Level());

        file.WriteNum(item.m_Date.m_nYear);

        file.WriteNum(item.m_Date.m_nMonth);

        file.WriteNum(item.m_Date.m_nDay);

        file.WriteNum(item.m_Date.m_nHour);

        file.WriteNum(item.m_Date.m_nMinute);

        file.Write(item.m_resInfo.Ptr(), item.m_resInfo.Length());
      }
      file.Close();
    }
  }

  //---------------------------------------------------------------------------

  public FileResources GetFileRes()
  {
    // Subclasses override this to point Load and Save at another file, as CFavourites does.
    return FileResources.HISTORY;
  }

  //---------------------------------------------------------------------------

  public int GetMaxCount()
  {
    return m_nMaxNumOfItems;
  }

  //---------------------------------------------------------------------------

  public int GetCount()
  {
    return m_Items.Count();
  }

  //---------------------------------------------------------------------------

  public CHistoryItem GetItem(int nIndex)
  {
    // Index 0 is the newest entry.
    return ((CHistoryItemValue)m_Items.ValAt(nIndex)).m_Item;
  }

  //---------------------------------------------------------------------------

  public boolean FindItem(C3gvRawResultInfo resInfo)
  {
    // Uses the same Compare test that AddItem uses to find duplicates.
    for (int ii = 0; ii < m_Items.Count(); ++ii)
    {
      if (resInfo.Compare(((CHistoryItemValue)m_Items.ValAt(ii)).m_Item.m_resInfo))
        return true;
    }
    return false;
  }

  //---------------------------------------------------------------------------

  public void   AddItem(C3gvRawResultInfo resInfo, C3gvDateInfo Date)
  {
    CHistoryItem item = new CHistoryItem();

    // Drops the first entry equal to resInfo. Every new entry goes through here, so the list holds
    // at most one equal entry.
    for (int ii = 0; ii < m_Items.Count(); ii++)
    {
      if (resInfo.Compare(((CHistoryItemValue)m_Items.ValAt(ii)).m_Item.m_resInfo))
      {
        m_Items.Delete(ii);
        break;
      }
    }

    // Trims only when the list is still full after the duplicate is removed. With a maximum of 3
    // and [C, B, A], adding a new D deletes index 2 (A) and gives [D, C, B]. Re-adding B deletes B
    // first, skips trimming and gives [B, C, A].
    if (m_Items.Count() >= m_nMaxNumOfItems && m_nMaxNumOfItems > 0)
    {
      m_Items.Delete(m_nMaxNumOfItems - 1);
    }

    // New result and date objects are built from the arguments before the entry goes in at index
    // 0.
    item.m_resInfo = new C3gvRawResultInfo(resInfo);
    item.m_Date = new C3gvDateInfo(Date);
    m_Items.Insert(new CHistoryItemValue(item), 0);
  }

  //---------------------------------------------------------------------------

  public void   SetItemFirst(int nIndex)
  {
    // Moves an entry to the front and keeps the others in order: [A, B, C] with index 2 becomes
    // [C, A, B]. An index at or past the count does nothing.
    if (nIndex < m_Items.Count())
    {
      CHistoryItem item = ((CHistoryItemValue)m_Items.ValAt(nIndex)).m_Item;

      m_Items.Delete(nIndex);
      m_Items.Insert(new CHistoryItemValue(item), 0);
    }
  }

  //---------------------------------------------------------------------------

  public void DeleteItem(int nIndex)
  {
    m_Items.Delete(nIndex);
  }

  //---------------------------------------------------------------------------

  public void DeleteAllItems()
  {
    // Load also calls this before reading and again after a failed read.
    m_Items.DeleteAll();
  }
}
