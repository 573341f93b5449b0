/*
 * Defines the status codes returned by the abstraction interfaces in this package, both as plain
 * int constants and as shared ABST_HRESULT instances that wrap the same numbers. Zero is success
 * and every other value is an error. The generic errors sit at 1 to 3, and each subsystem owns its
 * own 0x100-wide block starting at 0x1000. Callers receive one of the shared instances from an
 * interface method and test it either by identity against a constant or by reading val.
 */
package com.welvavik.products.seznam.AbsLibs;

public class ABST_HRESULT 
{
	/**
	 * Success is the only zero code, so val == 0 on its own separates success from every error
	 * listed here; the generic errors 1 to 3 are not tied to any subsystem block.
	 */
	public static final int _ABST_S_OK =							0;
	public static final int _ABST_E_NOT_SUPPORTED =					1;
	public static final int _ABST_E_INVALID_ARG =					2;
	public static final int _ABST_E_GENERAL = 						3;

	/**
	 * Subsystem codes start here and each group takes the next 0x100 block, so the group is val >>
	 * 8 and the low byte numbers the error within it, e.g. 0x1005 >> 8 is 0x10 for the camera
	 * codes and 0x1101 >> 8 is 0x11 for the GC codes.
	 */
	public static final int _ABST_CAM_E_NOAUTOFOCUS = 				0x1000;
	public static final int _ABST_CAM_E_BRIGHTNESS_UNAVAILABLE = 	0x1001;
	public static final int _ABST_CAM_E_SNAPSHOT_UNAVAILABLE = 		0x1002;
	public static final int _ABST_CAM_E_INVALID_ARG = 				0x1003;
	public static final int _ABST_CAM_E_GENERAL = 					0x1004;
	public static final int _ABST_CAM_E_BUSY =                      0x1005;
    public static final int _ABST_CAM_E_LANDSCAPE =                 0x1006;

	public static final int _ABST_GC_E_GENERAL = 					0x1100;
	public static final int _ABST_GC_E_ORIENTATION_NOT_SUPPORTED = 	0x1101;
	public static final int _ABST_GC_E_ALIGNMENT_NOT_SUPPORTED = 	0x1102;
	public static final int _ABST_GC_E_INVALID_ARG = 				0x1103;

	public static final int _ABST_TMR_E_INVALID_ARG = 				0x1200;
	public static final int _ABST_TMR_E_GENERAL = 					0x1201;

	public static final int _ABST_RES_E_LANG_NOT_SUPPORTED = 		0x1300;

	public static final int _ABST_FNT_E_FONT_NOT_SUPPORTED =		0x1400;
	public static final int _ABST_FNT_E_GENERAL =					0x1401;
	public static final int _ABST_FNT_E_INVALID_ARG = 				0x1402;

	public static final int _ABST_DVI_E_GENERAL =					0x1500;
	public static final int _ABST_DVI_E_INVALID_ARG = 				0x1501;
	public static final int _ABST_DVI_E_INFO_NOT_SUPPORTED = 		0x1502;
	
	public static final int _ABST_AUD_E_GENERAL = 					0x1600;
	public static final int _ABST_AUD_E_NOT_SUPPORTED = 			0x1601;
	
	public static final int _ABST_EXE_E_GENERAL = 					0x1700;
	public static final int _ABST_EXE_E_NOT_SUPPORTED = 			0x1701;
	public static final int _ABST_EXE_E_INVALID_ARG =	 			0x1702;
	public static final int _ABST_EXE_E_USER_CANCELED =	 			0x1703;
	
	public static final int _ABST_FIL_E_GENERAL = 					0x1800;
	public static final int _ABST_FIL_E_NOT_SUPPORTED = 			0x1801;
	public static final int _ABST_FIL_E_INVALID_ARG =				0x1802;
	public static final int _ABST_FIL_E_INVALID_FILE =				0x1803;

    public static final int _ABST_HTP_E_GENERAL =                   0x1900;
    public static final int _ABST_HTP_E_NOT_SUPPORTED =             0x1901;

    /**
     * Blocks run consecutively in the high byte from 0x10 to 0x1A, so a new group placed at 0x1B00
     * would not overlap any existing code.
     */
    public static final int _ABST_POWER_E_GENERAL =                 0x1A00;

	/**
	 * Holds the numeric code; the constants below are single shared objects, so a write to val on
	 * one of them is seen by every caller holding that constant.
	 */
	public int val;

	/**
	 * Package access only, so code outside this package cannot create results and must use the
	 * shared constants; equals is not overridden, so two instances with the same number differ
	 * under both == and equals, and val must be compared when an instance may not be a shared
	 * constant.
	 */
	ABST_HRESULT(int _val)
    {
        val = _val;
    }
	
	/**
	 * Each constant wraps the int of the same name without the leading underscore; the ints are
	 * compile-time constants, so their values are fixed before these objects are built during
	 * class initialisation.
	 */
	public static final ABST_HRESULT ABST_S_OK =						new ABST_HRESULT(ABST_HRESULT._ABST_S_OK);
	public static final ABST_HRESULT ABST_E_NOT_SUPPORTED =				new ABST_HRESULT(ABST_HRESULT._ABST_E_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_E_INVALID_ARG =				new ABST_HRESULT(ABST_HRESULT._ABST_E_INVALID_ARG);
	public static final ABST_HRESULT ABST_E_GENERAL =					new ABST_HRESULT(ABST_HRESULT._ABST_E_GENERAL);
	public static final ABST_HRESULT ABST_CAM_E_NOAUTOFOCUS = 			new ABST_HRESULT(ABST_HRESULT._ABST_CAM_E_NOAUTOFOCUS);
	public static final ABST_HRESULT ABST_CAM_E_BRIGHTNESS_UNAVAILABLE= new ABST_HRESULT(ABST_HRESULT._ABST_CAM_E_BRIGHTNESS_UNAVAILABLE);
	public static final ABST_HRESULT ABST_CAM_E_SNAPSHOT_UNAVAILABLE = 	new ABST_HRESULT(ABST_HRESULT._ABST_CAM_E_SNAPSHOT_UNAVAILABLE);
	public static final ABST_HRESULT ABST_CAM_E_INVALID_ARG = 			new ABST_HRESULT(ABST_HRESULT._ABST_CAM_E_INVALID_ARG);
	public static final ABST_HRESULT ABST_CAM_E_GENERAL = 				new ABST_HRESULT(ABST_HRESULT._ABST_CAM_E_GENERAL);
	public static final ABST_HRESULT ABST_CAM_E_BUSY = 					new ABST_HRESULT(ABST_HRESULT._ABST_CAM_E_BUSY);
	public static final ABST_HRESULT ABST_CAM_E_LANDSCAPE = 			new ABST_HRESULT(ABST_HRESULT._ABST_CAM_E_LANDSCAPE);
	public static final ABST_HRESULT ABST_GC_E_GENERAL = 				new ABST_HRESULT(ABST_HRESULT._ABST_GC_E_GENERAL);
	public static final ABST_HRESULT ABST_GC_E_ORIENTATION_NOT_SUPPORTED =new ABST_HRESULT(ABST_HRESULT._ABST_GC_E_ORIENTATION_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_GC_E_ALIGNMENT_NOT_SUPPORTED = new ABST_HRESULT(ABST_HRESULT._ABST_GC_E_ALIGNMENT_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_GC_E_INVALID_ARG = 			new ABST_HRESULT(ABST_HRESULT._ABST_GC_E_INVALID_ARG);
	public static final ABST_HRESULT ABST_TMR_E_INVALID_ARG = 			new ABST_HRESULT(ABST_HRESULT._ABST_TMR_E_INVALID_ARG);
	public static final ABST_HRESULT ABST_TMR_E_GENERAL = 				new ABST_HRESULT(ABST_HRESULT._ABST_TMR_E_GENERAL);
	public static final ABST_HRESULT ABST_RES_E_LANG_NOT_SUPPORTED = 	new ABST_HRESULT(ABST_HRESULT._ABST_RES_E_LANG_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_FNT_E_FONT_NOT_SUPPORTED = 	new ABST_HRESULT(ABST_HRESULT._ABST_FNT_E_FONT_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_FNT_E_GENERAL = 				new ABST_HRESULT(ABST_HRESULT._ABST_FNT_E_GENERAL);
	public static final ABST_HRESULT ABST_FNT_E_INVALID_ARG = 			new ABST_HRESULT(ABST_HRESULT._ABST_FNT_E_INVALID_ARG);
	public static final ABST_HRESULT ABST_DVI_E_GENERAL = 				new ABST_HRESULT(ABST_HRESULT._ABST_DVI_E_GENERAL);
	public static final ABST_HRESULT ABST_DVI_E_INVALID_ARG = 			new ABST_HRESULT(ABST_HRESULT._ABST_DVI_E_INVALID_ARG);
	public static final ABST_HRESULT ABST_DVI_E_INFO_NOT_SUPPORTED = 	new ABST_HRESULT(ABST_HRESULT._ABST_DVI_E_INFO_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_AUD_E_GENERAL = 				new ABST_HRESULT(ABST_HRESULT._ABST_AUD_E_GENERAL);
	public static final ABST_HRESULT ABST_AUD_E_NOT_SUPPORTED = 		new ABST_HRESULT(ABST_HRESULT._ABST_AUD_E_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_EXE_E_GENERAL =	 			new ABST_HRESULT(ABST_HRESULT._ABST_EXE_E_GENERAL);
	public static final ABST_HRESULT ABST_EXE_E_NOT_SUPPORTED =	 	new ABST_HRESULT(ABST_HRESULT._ABST_EXE_E_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_EXE_E_INVALID_ARG =	 		new ABST_HRESULT(ABST_HRESULT._ABST_EXE_E_INVALID_ARG);
	public static final ABST_HRESULT ABST_EXE_E_USER_CANCELED =	 		new ABST_HRESULT(ABST_HRESULT._ABST_EXE_E_USER_CANCELED);
	public static final ABST_HRESULT ABST_FIL_E_GENERAL = 				new ABST_HRESULT(ABST_HRESULT._ABST_FIL_E_GENERAL);
	public static final ABST_HRESULT ABST_FIL_E_NOT_SUPPORTED = 		new ABST_HRESULT(ABST_HRESULT._ABST_FIL_E_NOT_SUPPORTED);
	public static final ABST_HRESULT ABST_FIL_E_INVALID_ARG =			new ABST_HRESULT(ABST_HRESULT._ABST_FIL_E_INVALID_ARG);
	public static final ABST_HRESULT ABST_FIL_E_INVALID_FILE =			new ABST_HRESULT(ABST_HRESULT._ABST_FIL_E_INVALID_FILE);
    public static final ABST_HRESULT ABST_HTP_E_GENERAL =               new ABST_HRESULT(ABST_HRESULT._ABST_HTP_E_GENERAL);
    public static final ABST_HRESULT ABST_HTP_E_NOT_SUPPORTED =         new ABST_HRESULT(ABST_HRESULT._ABST_HTP_E_NOT_SUPPORTED);
    public static final ABST_HRESULT ABST_POWER_E_GENERAL =             new ABST_HRESULT(ABST_HRESULT._ABST_POWER_E_GENERAL);
}
