// Stand-in for the ti.ga analytics module (not rebuilt here): its onAppCreate hook only logs that it ran.
package ti.ga;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public class TigaModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("TigaModule", "onAppCreate " + app.getPackageName());
	}
}
