/*
 * Gathers facts about the running device from android.os.Build and picks per-device quirk
 * settings. The constructor fills in defaults and builds aboutString. It then calls Identify with
 * the model, device, display and product strings in turn, and stops at the first one a vendor
 * branch recognizes. Apart from needsrestart, which depends only on the SDK level, Identify
 * changes quirk fields only in branches that also mark the device identified, so the flags left
 * set come from the candidate that stopped the chain. platform, however, holds the last candidate
 * tried.
 */
package com.welvavik.products.seznam.Android;

import android.os.Build;

import com.welvavik.products.seznam.C3gvInclude.C3gvRect;

import java.util.Locale;

public class MyDevice
{
	public static String msg = "";
	
	public String platform;
    public String manufacturer;
    public String model;
    public Locale locale;
    public String imei;
    public String imsi;
    public C3gvRect displayrect;

    public boolean drawvkbinlandscape;
    /**
     * Holds ALL, PORTRAIT or LANDSCAPE; it starts as ALL and Identify may force one of the other
     * two.
     */
    public int forceorientation;
    public boolean supportscameraorientationparam;
    /**
     * True only when running below FROYO; recomputed by each Identify call.
     */
    public boolean needsrestart;
    public String aboutString;
    
    public static final int ALL = 0;
    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 2;
    
    public static int picCounter = 0;

    MyDevice()
    {
    	platform = null;
    	manufacturer = android.os.Build.MANUFACTURER;
    	model = android.os.Build.MODEL;
    	locale = null;
    	imei = null;
    	imsi = null;
    	displayrect = new C3gvRect(0,0,0,0);
    	
    	drawvkbinlandscape = true;
    	forceorientation = ALL;
    	supportscameraorientationparam = true;
    	needsrestart = false;
    	aboutString = android.os.Build.MODEL;
	    // A model string that already starts with the manufacturer string is shown alone;
	    // otherwise ' by ' and the manufacturer follow, then ' [SDK n]' with the API level.
	    if(!android.os.Build.MODEL.startsWith(android.os.Build.MANUFACTURER))
	    {
	    	aboutString += " by " + android.os.Build.MANUFACTURER;
	    }
	    aboutString += " [SDK " + android.os.Build.VERSION.SDK_INT + "]";
	    
	    // Try the build identifiers in turn until one is recognized
	    if(Identify(android.os.Build.MODEL, android.os.Build.MANUFACTURER))
	    {
	    }
	    else if(Identify(android.os.Build.DEVICE, android.os.Build.MANUFACTURER))
	    {
	    }
	    else if(Identify(android.os.Build.DISPLAY, android.os.Build.MANUFACTURER))
	    {
	    }
	    else if(Identify(android.os.Build.PRODUCT, android.os.Build.MANUFACTURER))
	    {
	    }
    }

    boolean Identify(String pltf, String mnfctr)
    {
    	boolean identified = false;
    	
    	try
    	{
	        // Set before any check, so a candidate that fails still leaves its string here; if no
	        // candidate is identified, this ends as the product string.
	        platform = pltf;
	
	        // Trimming and upper-casing make the prefix and suffix tests below ignore case and
	        // surrounding spaces; a null argument throws here and is caught at the end.
	        String mfc = mnfctr.trim().toUpperCase();
	
	        String pl = pltf.trim().toUpperCase();
	
	        if(android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.FROYO)
	        {
	        	needsrestart = true;
	        }
	        else
	        {
	        	needsrestart = false;
	        }
	
	        // A vendor branch is chosen when either the candidate or the manufacturer starts with
	        // the vendor name, and only the first such branch runs; the model tests inside look at
	        // the candidate, and two branches also test the manufacturer's suffix.
	        if( (pl.startsWith("HTC")) || (mfc.startsWith("HTC")) )
	        {
	            if( (pl.endsWith("HERO")) || (pl.endsWith("A6262")) )
	            {
	            	supportscameraorientationparam = false;
	                identified = true;
	            }
	            if( (pl.endsWith("SAPPHIRE")) || (pl.endsWith("GDDJ-09")) )
	            {
	                identified = true;
	            }
	            if( (pl.endsWith("BRAVO")) || (pl.endsWith("DESIRE")) || (pl.endsWith("BUZZ"))  || (pl.endsWith("WILDFIRE")) || (pl.endsWith("LEGEND")))
	            {
	                identified = true;
	            }
	        }
	        else if( (pl.startsWith("SAMSUNG")) || (mfc.startsWith("SAMSUNG")) )
	        {
	            if(pl.startsWith("GT-I9"))
	            {
	                identified = true;
	            }
	            else if(pl.startsWith("GT-I5503"))
	            {
	                identified = true;
	            }
	            else if(pl.startsWith("GT-P1000"))
	            {
	                // This model is forced to landscape only up to FROYO; on later releases it
	                // keeps ALL but is still identified.
	                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
	                {
	                	forceorientation = LANDSCAPE;
	                }
	
	                identified = true;
	            }
	        }
	        else if( (pl.startsWith("SONYERICSSON")) || (mfc.startsWith("SONYERICSSON")) || (pl.startsWith("SONY ERICSSON")) || (mfc.startsWith("SONY ERICSSON")))
	        {
	            if( (pl.startsWith("U20A")) || (pl.startsWith("X10 MINI")) )
	            {
	                drawvkbinlandscape = false;
	                identified = true;
	            }
	            else if( (pl.startsWith("X10A")) || (pl.endsWith("X10A")) )
	            {
	            	// On ECLAIR or later this model is left unidentified, so the constructor moves
	            	// on to the next build string.
	            	if(android.os.Build.VERSION.SDK_INT<Build.VERSION_CODES.ECLAIR)
	                {
	                	forceorientation = PORTRAIT;
	                    identified = true;
	                }
	            }
	            else if( (pl.startsWith("LT15A")) )
	            {
	                identified = true;
	            }
	        }
	        else if( (pl.startsWith("MOTOROLA")) || (mfc.startsWith("MOTOROLA")) )
	        {
	        	// Any device in this branch counts as identified with no quirk change, as in the
	        	// last two vendor branches.
	        	identified = true;
	        }
	        else if( (pl.startsWith("LG")) || (mfc.startsWith("LG")) )
	        {
	            if( (pl.startsWith("GT540")) || (mfc.endsWith("GT540")) )
	            {
	                identified = true;
	            }
	        }
	        else if( (pl.startsWith("ZTE")) || (mfc.startsWith("ZTE")) )
	        {
	            if( (pl.startsWith("MOONCAKE")) || (mfc.endsWith("MOONCAKE")) )
	            {
	                identified = true;
	            }
	            else if( (pl.startsWith("T3020")) || (mfc.endsWith("T3020")) )
	            {
	                identified = true;
	            }
	        }
	        else if( (pl.startsWith("SHARP")) || (mfc.startsWith("SHARP")) )
	        {
                identified = true;
	        }
	        else if( (pl.startsWith("TOSHIBA")) || (mfc.startsWith("TOSHIBA")) )
	        {
                identified = true;
	        }
        }
    	catch(Throwable t)
    	{
    		// An exception leaves identified false, so the constructor tries the next build
    		// string.
    		System.out.println("MyDevice: " + t);
    	}

        return identified;
    }

}
