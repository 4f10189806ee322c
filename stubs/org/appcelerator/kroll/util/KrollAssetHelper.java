// Stand-in for the Titanium runtime's asset reader: the runtime reads its scripts through the
// AssetCrypt that the app installs.
package org.appcelerator.kroll.util;

public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		String readAsset(String path);

		String[] getAssetPaths();
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt assetCrypt)
	{
		KrollAssetHelper.assetCrypt = assetCrypt;
	}

	public static String readAsset(String path)
	{
		return assetCrypt == null ? null : assetCrypt.readAsset(path);
	}
}
