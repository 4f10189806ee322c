/*
 * Supplies fixed metadata for the Titanium runtime: each getter returns a hard-coded literal with
 * no computation. FredsPharmacyApplication creates one instance at startup and assigns it to the
 * inherited appInfo field before calling postAppInfo.
 */
package com.meltetro.rx;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class FredsPharmacyAppInfo implements ITiAppInfo {
	private static final String LCAT = "AppInfo";

	/**
	 * The application argument is neither stored nor read, so no getter depends on runtime state.
	 */
	public FredsPharmacyAppInfo(TiApplication app) {
	}

	public String getDeployType() {
		return "production";
	}

	public String getId() {
		return "com.meltetro.rx";
	}

	public String getName() {
		return "Demo Drugstore";
	}

	public String getVersion() {
		return "1.0.03";
	}

	public String getPublisher() {
		return "Example Publisher";
	}

	public String getUrl() {
		return "https://www.demo-drugstore.example/";
	}

	public String getCopyright() {
		return "2018 by Example Media";
	}

	public String getDescription() {
		return "Used to scan barcodes";
	}

	public String getIcon() {
		return "appicon.png";
	}

	public boolean isAnalyticsEnabled() {
		return true;
	}

	public String getGUID() {
		return "YOUR_APP_GUID";
	}

	public boolean isFullscreen() {
		return false;
	}

	public String getBuildType() {
		return "";
	}
}
