// Stand-in for the Titanium runtime's application class (the host engine is not rebuilt here):
// only the members that the app calls, logging what it is handed.
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;

public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";
	private static TiApplication instance;

	protected ITiAppInfo appInfo;

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	public void postAppInfo()
	{
		Log.i(TAG, "app info: " + appInfo.getId() + " (" + appInfo.getDeployType() + ")");
	}

	public void postOnCreate()
	{
		Log.i(TAG, "postOnCreate");
	}

	public abstract void verifyCustomModules(TiRootActivity rootActivity);
}
