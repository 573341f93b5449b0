/*
 * Counts scans to decide when to ask the user for a rating, and stores the rated flag, the counter
 * and the next threshold in a file. Each time UpdateCounter reaches a threshold it sets a pending
 * popup, and NeedsPopup reports that popup and clears it.
 */
package com.welvavik.products.seznam.CoreLibs;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsFile;
import com.welvavik.products.seznam.AbsLibs.PLATFORM.CAbsFileData;
import com.welvavik.products.seznam.C3gvInclude.C3gvArray;
import com.welvavik.products.seznam.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.seznam.res.FileResources;

//---------------------------------------------------------------------------

public class CRatings extends C3gvArray
{
  static final int MAX_SCANS_FOR_POPUP = 210;
  
  boolean m_bRated = false;
  boolean m_bNeedsPopup = false;
  /**
   * Held in C3gvIntPtr so that ReadNum can fill them directly.
   */
  C3gvIntPtr m_nScanCounter = new C3gvIntPtr();
  C3gvIntPtr m_nNextLimit = new C3gvIntPtr();

  public CRatings()
  {
    Init();
  }
  
  void Init()
  {
    m_bRated = false;
    m_bNeedsPopup = false;
    m_nScanCounter.val = 0;
    // The first popup comes at the 10th scan.
    m_nNextLimit.val = 10;
  }
  
  public void Load()
  {
    
    CAbsFile file = CAbsFileData.Open(FileResources.FIL_RATINGS);
    
    if (file != null)
    {
      C3gvIntPtr done = new C3gvIntPtr();
      boolean bUnSuccess = false;
      boolean bSuccess = true;    
      
      // bUnSuccess is never set, so each guard depends only on bSuccess; after the first failed
      // read the later reads are skipped.
      if((bSuccess || bUnSuccess) && (file.ReadNum(done) == ABST_HRESULT.ABST_S_OK))
      {
        bSuccess = true;
      }
      else
      {
        bSuccess = false;
      }
      if((bSuccess || bUnSuccess) && (file.ReadNum(m_nScanCounter) == ABST_HRESULT.ABST_S_OK))
      {
        bSuccess = true;
      }
      else
      {
        bSuccess = false;
      }
      if((bSuccess || bUnSuccess) && (file.ReadNum(m_nNextLimit) == ABST_HRESULT.ABST_S_OK))
      {
        bSuccess = true;
      }
      else
      {
        bSuccess = false;
      }

      if(done.val == 1)
        m_bRated = true;
      else
        m_bRated = false;

      file.Close();
    
      // a damaged file is replaced by the defaults
      if (!bSuccess)
      {
        // A failed read resets all values, including any already read, and rewrites the file with
        // them. A missing file leaves the constructor defaults in place.
        Init();
        Save();
      }
    }
  }
  
  public void Save()
  {
    CAbsFile file;  
    
    if ((file = CAbsFileData.Create(FileResources.FIL_RATINGS)) != null)
    {
      if(m_bRated)
        file.WriteNum(1);
      else
        file.WriteNum(0);
      
      file.WriteNum(m_nScanCounter.val);
      file.WriteNum(m_nNextLimit.val);
      
      file.Close();
    }
  }
  
  void UpdateLimit()
  {
    // Thresholds run 10, 30, 50 and so on up to 210. Reaching 210 moves the limit to 230, which is
    // above the cap, so the popup is requested at most 11 times.
    if (m_nScanCounter.val >= m_nNextLimit.val && m_nNextLimit.val <= MAX_SCANS_FOR_POPUP)
    {
      m_bNeedsPopup = true;
      m_nNextLimit.val += 20;
    }
  }

  public void UpdateCounter()
  {
    // The counter stops growing once it passes the cap, at 211.
    if((m_nScanCounter.val - MAX_SCANS_FOR_POPUP) <= 0)
    {
      ++m_nScanCounter.val;
      UpdateLimit();
    }
  }
  
  public void SetRated(boolean rated)
  {
    m_bRated = rated;
  }
  
  boolean IsRated()
  {
    return m_bRated;
  }
  
  public boolean NeedsPopup()
  {
    // The pending request is cleared even when the user has already rated, so each request is
    // reported at most once.
    boolean res = m_bNeedsPopup && !m_bRated;
    m_bNeedsPopup = false;
    return res;
  }
}

//---------------------------------------------------------------------------
