/*
 * Symbol decoder contract: DecodeSymbol takes a C3gvImage, and the registered callback receives a
 * DECODE_ result code, the symbol format, mode, version and the data bytes with their length.
 */
package com.welvavik.products.seznam.AbsLibs;

import com.welvavik.products.seznam.C3gvInclude.C3gvImage;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolFormat;
import com.welvavik.products.seznam.C3gvInclude.C3gvSymbolMode;

public interface CAbsEngine 
{
	public static final int DECODE_FAILED = 0x02;
	public static final int DECODE_SUCCEED = 0x01;
	public static final int DECODE_STOPED = 0x03;

	/**
	 * Symbology values are distinct bits and can be OR-ed, e.g. DECODE_QR | DECODE_EAN13 is 0x09;
	 * they reuse the numbers of the result codes above, so the two sets must not be mixed.
	 */
	public static final int DECODE_QR =							  0x01;
	public static final int DECODE_DM =							  0x02;
	public static final int DECODE_EAN8 =							0x04;
	public static final int DECODE_EAN13 =						0x08;
	public static final int DECODE_EAN128 =						0x10;
	public static final int DECODE_INVERSE_BLACK_AND_WHITE=		0x20;
	
	public interface ABSENGINE_CALLBACK_FUNC 
	{
		public void OnEngineEvent( CAbsEngine engine, int result, C3gvSymbolFormat format, C3gvSymbolMode mode, int version, byte[] data_in, int data_len);
	}
	
	public void Start();
	
	public void End();
	
	public void Stop();
	
	public ABST_HRESULT SetCallbackFunc( ABSENGINE_CALLBACK_FUNC func);
	
	public boolean DecodeSymbol(C3gvImage image);
}
