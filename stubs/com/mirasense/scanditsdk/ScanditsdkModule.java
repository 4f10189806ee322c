// Stand-in for the Scandit barcode scanner module (not rebuilt here): its onAppCreate hook only logs that it ran.
package com.mirasense.scanditsdk;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public class ScanditsdkModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("ScanditsdkModule", "onAppCreate " + app.getPackageName());
	}
}
