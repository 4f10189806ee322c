// Stand-in for the Titanium runtime's V8 engine (not rebuilt here): it keeps the external
// modules in the order added and logs each at init, but loads none and runs no JavaScript.
package org.appcelerator.kroll.runtime.v8;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime
{
	private static final String TAG = "V8Runtime";
	private final Map<String, Class> externalModules = new LinkedHashMap<>();

	public void addExternalModule(String libName, Class moduleClass)
	{
		externalModules.put(libName, moduleClass);
	}

	@Override
	protected void initRuntime()
	{
		for (Map.Entry<String, Class> module : externalModules.entrySet()) {
			Log.i(TAG, "external module " + module.getKey() + ": " + module.getValue().getName());
		}
	}
}
