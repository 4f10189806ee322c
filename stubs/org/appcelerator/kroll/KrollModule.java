// Stand-in for the Titanium runtime's module base: it takes the custom module infos and logs them.
package org.appcelerator.kroll;

import android.util.Log;

public class KrollModule
{
	private static final String TAG = "KrollModule";

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		Log.i(TAG, "custom module " + info);
	}
}
