/*
 * Returns the default Bluetooth adapter's address with each ':' replaced by '-', or prints the
 * error and returns null if it cannot be read.
 */
package com.welvavik.products.seznam.Android;

import android.bluetooth.BluetoothAdapter;

public class MyBlueTooth
{
	public static String GetAddress()
	{
		String res = null;
		
		try
		{
			BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
			res = btAdapt.getAddress().replace(':', '-');
		}
		catch(Throwable t)
		{
			System.out.println("" + t.toString());
		}
		
		return res;
	}
}
