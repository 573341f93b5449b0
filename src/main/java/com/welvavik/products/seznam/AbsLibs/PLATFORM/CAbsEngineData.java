/*
 * Wraps a native barcode engine. The constructor masks the flags, Start and End bracket native
 * Init and UnInit, and DecodeSymbol hands a camera image to a private looper thread that runs the
 * native decode and reports through the registered callback. Every native call in this class is
 * made while holding the class-wide sync lock, so a decode on one instance never overlaps Init,
 * UnInit or the QR encoding that DisplaySymbol runs on a throwaway instance. A decode result is
 * read back under that lock in a fixed order: Decode, then GetDecodingResult and the version, type
 * and mode getters. A failed decode asks the camera for another frame, and a successful one stops
 * it.
 */
package com.welvavik.products.seznam.AbsLibs.PLATFORM;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.welvavik.products.seznam.AbsLibs.ABST_HRESULT;
import com.welvavik.products.seznam.AbsLibs.CAbsEngine;
import com.welvavik.products.seznam.Android.App;
import com.welvavik.products.seznam.C3gvInclude.C3gvBoolPtr;
import com.welvavik.products.seznam.C3gvInclude.C3gvImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvRawResultInfo;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolDisplay;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;

import java.io.InputStream;

/**
 * Every instance starts its own decode thread in the constructor, including the temporary one
 * built by DisplaySymbol to encode; End, and DisplaySymbol once it has encoded, end that thread.
 */
public  class CAbsEngineData implements CAbsEngine
{

	/**
	 * Static, so it serialises native calls across all instances, not just within one.
	 */
	final static Object 	sync					= new Object();
	
	/**
	 * These four fields are reset by DecodeSymbol(C3gvImage) and filled on the engine thread
	 * before Notify passes them to the callback.
	 */
	byte[]					m_Result				= null;
  int               m_nDecodeFlag           = 0;
	C3gvSymbolFormat	m_DecodedType			= C3gvSymbolFormat.NONE;
	C3gvSymbolMode	    m_DecodedMode			= C3gvSymbolMode.NONE;
	int               m_nDecodedVersion       = 0;

	/**
	 * Null means Notify reports nothing, though a failure still requests the next frame.
	 */
	ABSENGINE_CALLBACK_FUNC m_pFunc = null;		
	public ABST_HRESULT SetCallbackFunc(ABSENGINE_CALLBACK_FUNC pFunc)
	{
		m_pFunc = pFunc;
		return ABST_HRESULT.ABST_S_OK;
	}

	/**
	 * Read on the engine thread only when the queued decode runs, so the decode uses the latest
	 * image stored by DecodeSymbol.
	 */
	C3gvImage	 m_Image	     = null;
	
	EngineHandler enginehandler = null;

  public static CAbsEngine Create(int nDecodeFlag) 
  {    
    return new CAbsEngineData(nDecodeFlag);
  }
	
	/**
	 * Only the four symbology bits and DECODE_INVERSE_BLACK_AND_WHITE are kept; every other bit of
	 * nDecodeFlag is dropped.
	 */
	CAbsEngineData(int nDecodeFlag) 
	{
	    // Example: nDecodeFlag 0x0009 (QR and EAN-13) keeps 0x0009, and adding the inverse flag
	    // gives 0x0089.
	    m_nDecodeFlag = 0;
	    if((nDecodeFlag & S3GV_QR_CODE) != 0)
	        m_nDecodeFlag |= S3GV_QR_CODE;
	    if((nDecodeFlag & S3GV_DM_CODE) != 0)
	        m_nDecodeFlag |= S3GV_DM_CODE;
	    if((nDecodeFlag & S3GV_EAN8_CODE) != 0)
	        m_nDecodeFlag |= S3GV_EAN8_CODE;
	    if((nDecodeFlag & S3GV_EAN13_CODE) != 0)
	        m_nDecodeFlag |= S3GV_EAN13_CODE;
	    // the caller's DECODE_INVERSE_BLACK_AND_WHITE maps to the engine's brightness-inverse flag
	    if((nDecodeFlag & DECODE_INVERSE_BLACK_AND_WHITE) != 0)
	        m_nDecodeFlag |= S3GV_SUPPORT_BRIGHTNESS_INVERSE;
	
	
	    // The thread starts here, so run may not yet have created its handler when the constructor
	    // returns.
	    enginehandler = new EngineHandler(this);
	
	}
	
	/**
	 * Maps a nibble 0..15 to its hex digit, e.g. 10 to 'A'; any other value becomes a space.
	 */
	static char B2C(byte b)
	{
		if (b>=0 && b<=9)
			return (char)('0'+b);
		else if (b>=10 && b<=15)
			return (char)('A'+(b-10));
		else 
			return ' ';
	}
	
	void Dump()
	{
		Log.i("Adi","Dump: "+m_Image.w+"x"+m_Image.h);
		// One running index walks pPixelsData row by row, so the image must hold at least w*h
		// bytes.
		int i=0;		
		String p;
		for (int y=0;y<m_Image.h;y++)
		{	
			p = new String();
			for (int x=0;x<m_Image.w;x++)
			{
				byte b = m_Image.pPixelsData[i++];
				// Masking before the shift keeps the sign bit out: byte 0xA3 gives nibbles 10 and
				// 3 and is printed as 0xA3,.
				p = p+"0x"+B2C((byte)((b&0xf0)>>4))+B2C((byte)((b&0x0f)>>0))+',';
			}
			Log.i("Adi","Dump: "+p);
		}
		Log.i("Adi","Dump: End of Dump");
	}
	
	static boolean first = true;
	static boolean second = true;
	void Inject(byte[] data, int w, int h)
	{
		try 
		{
			// Any exception from opening or reading the asset is swallowed, and data keeps its old
			// contents.
			InputStream is = App.GetApplication().getAssets().open("adi_320x240-8b.fbm");
			
			// The asset is copied only when its size equals w*h exactly, and each byte has its top
			// bit cleared, so every copied value lies in 0..127.
			if (is != null && is.available()>0 && is.available() == (w*h))
			{
				byte[] in = new byte[is.available()];
				is.read(in);
				is.close();
				
				for(int i=0;i<in.length;i++)
				{
					int v = in[i];
					v &= 0x7f;
					data[i] = (byte)v;
				}
			}
		}
		
		catch (Throwable t)
		{
			
		}		
	}
	
	public boolean DecodeSymbol(C3gvImage image) 
	{
		try
		{			
			m_Result     = null;
			m_DecodedType= C3gvSymbolFormat.NONE;
			m_DecodedMode= C3gvSymbolMode.NONE;
      m_nDecodedVersion = 0;

			m_Image		 = image;
			
			// Returns true once the decode is queued, not when it is done; the outcome arrives
			// later through Notify on the engine thread. If the handler does not exist yet, Go
			// throws and this returns false.
			enginehandler.Go();
			return true;
			
		}
		catch(Throwable t)
		{
			System.out.println("ADIGUY AbstCamera.DecodeSymbol: "+t);
		}
		return false;
	}
	
	public void Stop() 
	{
		
	}
  
  public void Start() 
  {   
		synchronized(sync)
		{
      // Init receives the masked flags, not the caller's original value.
      Init(m_nDecodeFlag);
    }
  }

  public void End() 
  {
    // The looper stops before UnInit, and UnInit waits for sync, so a decode already running on
    // the engine thread finishes before the native engine is torn down.
    enginehandler.Quit();
		synchronized(sync)
		{
      UnInit();
    }
  }

	public static ABST_HRESULT DisplaySymbol(C3gvRawResultInfo result, C3gvSymbolDisplay symboldisplay)
	{
		if (result == null || symboldisplay == null)
			return ABST_HRESULT.ABST_E_INVALID_ARG;
		
		try
		{
			synchronized(sync)
			{
				int level = 0;
				// QR content without Kanji or ECI uses level 1 unless the locale is Japanese
				if (result.Format() == C3gvSymbolFormat.QRCODE
						&& (result.Mode().val & C3gvSymbolMode.KANJI.val) == 0
						&& (result.Mode().val & C3gvSymbolMode.ECI.val) == 0)
				{
					C3gvBoolPtr bJap = new C3gvBoolPtr();
					CAbsDeviceInfoData.GetDeviceInfoManager().IsJapaneseLocale(bJap);
					if (!bJap.val)
						level = 1;
				}
				
				// This fresh instance has no symbology flags and serves only for encoding; its
				// decode thread is ended right after Encode.
				CAbsEngineData engine = new CAbsEngineData(0);
				// Encode returns the side of the square module matrix, so a side of 21 yields a
				// 441-byte matrix below; support_japanese is always passed as 1.
				int len = engine.Encode(result.Ptr(), result.Length(), level, 1);
				engine.enginehandler.Quit();
				// A side of zero or less falls through to ABST_E_GENERAL.
				if (len > 0)
				{
					byte[] vectorMatrix = new byte[len*len];
					engine.GetEncodingResult(vectorMatrix);
					symboldisplay.Set(C3gvSymbolFormat.QRCODE, vectorMatrix, len, len);
					return ABST_HRESULT.ABST_S_OK;
				}
			}
		}
		catch (Throwable t)
		{
			
		}
		return ABST_HRESULT.ABST_E_GENERAL;
	}
  
  public native void Init(int nDecodeFlag); 

	public native void UnInit();
  
  /**
   * Returns the decoded byte count, negative when nothing was found; the getters below read from
   * that same decode.
   */
  public native int Decode(byte[] pImage, int w, int h);
  public native void GetDecodingResult(byte[] pResult);  
  public native int GetSymbolType();  
  public native int GetSymbolMode();

  public native int GetSymbolVersion();

  public native int Encode(byte[] pData, int len, int level, int support_japanese);
  public native void GetEncodingResult(byte[] pResult);   

  static 
  {
		// Loaded once when the class initialises, before any native method can run.
		System.loadLibrary("inigmaEngine");	  
  }
  
  /**
   * Owns a looper thread on which the parent's decodes run, one message at a time.
   */
  class EngineHandler extends Thread
  {
    private static final int DECODE_MSG = 0;

    /**
     * Volatile because run assigns it on the engine thread while Go and Quit read it from other
     * threads.
     */
    volatile Handler handler    = null;
    CAbsEngineData parent           = null;

    EngineHandler(CAbsEngineData parent)
    {
      super();
      this.parent = parent;
      start();
    }

    public void run()
    {
      setPriority(Thread.MAX_PRIORITY);
      // Looper.prepare must come before the Handler is created, because the Handler binds to this
      // thread's looper.
      Looper.prepare();
      handler = new Handler()
      {
        public void handleMessage(Message msg)
        {
          try
          {
            switch (msg.what) 
            {
              case DECODE_MSG:
                // Drops further requests queued in the meantime, so back-to-back requests collapse
                // into one decode of the current m_Image.
                removeMessages(DECODE_MSG);
                parent.Decode();
                break;
            }
          }
          catch (Throwable t) 
          {
    	      System.out.println("ADIGUY AbstCamera.handleMessage: "+t.getMessage());
          }
        }
      };
      Looper.loop();
    }
    
    public void Go()
    {
      // Removing before sending keeps at most one decode request pending.
      handler.removeMessages(EngineHandler.DECODE_MSG); 
      
      handler.sendMessage(handler.obtainMessage(EngineHandler.DECODE_MSG));
    }    

    /**
     * Ends the thread's looper, dropping a queued decode. It waits for run to create the handler;
     * a looper told to quit before it loops ends at once.
     */
    public void Quit()
    {
      while (handler == null)
        Thread.yield();
      handler.getLooper().quit();
    }
    
  }   
	
	byte[] DecodeSymbol(byte[] pImage, int w, int h)
	{
		byte[] res = null;
	  	
	  	synchronized(sync)
	  	{
    	  	// Any non-negative length counts as found and stops the camera; a zero length still
    	  	// yields an empty array, which Decode reports as DECODE_FAILED.
    	  	int resultLen = Decode(pImage, w, h);
    	  	if (resultLen >= 0)
    	  	{
    	    	CAbsCameraData.Stop();

    	    	res = new byte[resultLen];
    	    	GetDecodingResult(res);
            
            // Version, type and mode are read while sync is still held, so they belong to the same
            // native decode as the result bytes.
            m_nDecodedVersion = GetSymbolVersion();

    	    	m_DecodedType = translateFormat(GetSymbolType());
    	    	m_DecodedMode = translateMode(GetSymbolMode());
    	  	}
  	  	}
	    
	  	return res;
	}
	
	void Decode()
	{
	  	try
    	{
      		byte[] res;
      		try
      		{
      			// A throw from the native side becomes a null result, so it is reported as
      			// DECODE_FAILED.
      			res = DecodeSymbol(m_Image.pPixelsData, m_Image.w, m_Image.h);
      		}
      		catch(Throwable t)
      		{
      			System.out.println("Engine AddNewImage failed:"+t);
      			res = null;
      		}
      		// Only a non-empty result counts as success.
      		if (res != null && res.length>0)
      		{
        		m_Result = new byte[res.length];
        		for (int i=0;i<res.length;i++)
          			m_Result[i] = res[i];
        
        		Notify(DECODE_SUCCEED);
      		}
      		else
      		{
        		Notify(DECODE_FAILED);
      		}
    	}
    	catch(Throwable t)
    	{
      		Notify(DECODE_FAILED);
    	}	
	}
	
	void Notify(int val)
	{
	    try
	    {
	        // If the callback throws, it is called again with DECODE_FAILED.
	        if (m_pFunc != null)
	            m_pFunc.OnEngineEvent(this, val, m_DecodedType, m_DecodedMode, m_nDecodedVersion, m_Result, m_Result!=null?m_Result.length:0);
	    }
	    catch (Throwable t)
	    {
	        System.out.println("Notify failed??!!! "+t.toString());
	        try
	        {
	            if (m_pFunc != null)
	                m_pFunc.OnEngineEvent(this, DECODE_FAILED, m_DecodedType, m_DecodedMode, m_nDecodedVersion, m_Result, m_Result!=null?m_Result.length:0);
	        }
	        catch (Throwable tt)
	        {
	            System.out.println("Notify failed again??!!! "+tt.toString());
	        }
	    }

        // a failed decode asks the camera for the next frame
        if(val == DECODE_FAILED)
            CAbsCameraData.ObtainFrame();
	}
	
	private C3gvSymbolFormat translateFormat(int format)
	{
		// FORMAT_EAN39, FORMAT_PDF and any unknown code map to NONE, the same as FORMAT_NONE.
		switch (format)
		{
		case FORMAT_QRCODE:
			return C3gvSymbolFormat.QRCODE;
		case FORMAT_DATAMATRIX:
			return C3gvSymbolFormat.DATAMATRIX;
		case FORMAT_MANUAL_CODE:
			return C3gvSymbolFormat.MANUAL_CODE;
		case FORMAT_EAN8:
			return C3gvSymbolFormat.EAN8;
		case FORMAT_EAN13:
			return C3gvSymbolFormat.EAN13;
		case FORMAT_EAN128:
			return C3gvSymbolFormat.EAN128;
		case FORMAT_NONE:
			return C3gvSymbolFormat.NONE;
		default:
			return C3gvSymbolFormat.NONE;
		}
		
	}
	
	/**
	 * Bits for the constructor's decode flag; they combine, e.g. QR plus DataMatrix is 0x0003.
	 */
	final public static int S3GV_QR_CODE = 0x0001;
	final public static int S3GV_DM_CODE = 0x0002;
	final public static int S3GV_EAN8_CODE = 0x0004;
	final public static int S3GV_EAN13_CODE = 0x0008;
	final public static int S3GV_SUPPORT_BRIGHTNESS_INVERSE = 0x0080;
	
	/* S3GV_SYMBOL_TYPE */
	final public static int FORMAT_NONE = 0;
	/**
	 * Type codes returned by the native GetSymbolType and converted by translateFormat.
	 */
	final public static int FORMAT_QRCODE = 1;
	final public static int FORMAT_DATAMATRIX = 2;
	final public static int FORMAT_MANUAL_CODE = 3;
	final public static int FORMAT_EAN8 = 4;
	final public static int FORMAT_EAN13 = 5;
	final public static int FORMAT_EAN128 = 6;
	final public static int FORMAT_EAN39 = 7;
	final public static int FORMAT_PDF = 8;
	
	/**
	 * Each mode is a single bit, but translateMode matches exact values only, so a combined value
	 * such as 10 (ASCII plus KANJI) becomes NONE.
	 */
	final public static int MODE_NONE = 0;
	final public static int MODE_NUMBER = 1;
	final public static int MODE_ASCII = 2;
	final public static int MODE_EIGHT_BIT_BYTE = 4;
	final public static int MODE_KANJI = 8;
	final public static int MODE_FCN1_1_POS = 16;
	final public static int MODE_FCN1_2_POS = 32;
	final public static int MODE_ECI = 64;
	
	final public static int RET_VALUE_INFO_OK = 0;
	final public static int RET_VALUE_INFO_EMPTY = -1;
	final public static int RET_VALUE_INFO_IMAGE_BLURRED = -111;
	
	final public static int LIMIT_MODULE_SIZE = 3;
	
	final public static int M_GROUPS = 100;
	final public static int M_PATTERNS = 10;
	final public static int M_DIRS_OPT = 6;
	final public static int M_SORT_GROUPS = 200;
	final public static int M_SMALL_GROUPS = 200;
	
	final public static int VALUE_OF_BLACK_PIXEL = 0;
	final public static int VALUE_OF_MID_PIXEL = 64;
	final public static int VALUE_OF_MID_LOW_PIXEL = 123;
	final public static int VALUE_OF_MID_HIGH_PIXEL = 133;
	final public static int VALUE_OF_WHITE_PIXEL = 255;
	
	final public static int BP_MGROUP_VALS_DB = 26;
	/**
	 * Integer arithmetic: 26*4 is 104, and 104/7 truncates to 14.
	 */
	final public static int BP_MGROUP_VALS = BP_MGROUP_VALS_DB * 4 / 7;
	final public static int MGROUP_VALS = 74;
	
	
	private C3gvSymbolMode translateMode(int mode)
	{
	    switch (mode)
	    {
	    case MODE_NONE:
	        return C3gvSymbolMode.NONE;
	    case MODE_NUMBER:
	        return C3gvSymbolMode.NUMBER;
	    case MODE_ASCII:
	        return C3gvSymbolMode.ASCII;
	    case MODE_EIGHT_BIT_BYTE:
	        return C3gvSymbolMode.EIGHT_BIT_BYTE;
	    case MODE_KANJI:
	        return C3gvSymbolMode.KANJI;
	    case MODE_FCN1_1_POS:
	        return C3gvSymbolMode.FCN1_1_POS;
	    case MODE_FCN1_2_POS:
	        return C3gvSymbolMode.FCN1_2_POS;
	    case MODE_ECI:
	        return C3gvSymbolMode.ECI;
	    default:
	        return C3gvSymbolMode.NONE;
	    }
	}


	
  
}
