// Stand-in for the Titanium runtime's root activity: it checks the custom modules and loads app.js
// as the runtime would, but no JS engine runs the script.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity
{
	private static final String TAG = "TiRootActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication.getInstance().verifyCustomModules(this);
		String appJs = KrollAssetHelper.readAsset("app.js");
		Log.i(TAG, "app.js loaded: " + (appJs == null ? "missing" : appJs.length() + " chars"));
	}
}
