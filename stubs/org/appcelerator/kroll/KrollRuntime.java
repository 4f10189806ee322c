// Stand-in for the Titanium runtime's JS runtime base: init sets the given runtime going.
package org.appcelerator.kroll;

import android.content.Context;
import android.util.Log;

public abstract class KrollRuntime
{
	private static final String TAG = "KrollRuntime";

	public static void init(Context context, KrollRuntime runtime)
	{
		Log.i(TAG, "init " + runtime.getClass().getSimpleName() + " for " + context.getPackageName());
		runtime.initRuntime();
	}

	protected abstract void initRuntime();
}
