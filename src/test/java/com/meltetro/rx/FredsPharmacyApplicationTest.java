/*
 * Robolectric tests that check the app's startup through the log lines ShadowLog captures, and
 * check its manifest through the package manager. They confirm that modules are registered in a
 * fixed order, that each module's hook runs once, and that the launcher activity reads app.js. The
 * asset test relies on an AssetCrypt being installed at startup, because
 * KrollAssetHelper.readAsset returns null when none is set.
 */
package com.meltetro.rx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FredsPharmacyApplicationTest {

    /**
     * Returns the message text of each line logged under the tag, in logging order, without the
     * level. Callers compare whole lists, so both count and order matter.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startsTheRuntimeAndOpensTheLauncher() {
        // Robolectric creates the application and runs its onCreate before the test, which sets
        // the static instance that getInstance returns.
        TiApplication app = (TiApplication) RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FredsPharmacyApplication);
        ITiAppInfo info = TiApplication.getInstance().getAppInfo();
        assertEquals("production", info.getDeployType());
        assertEquals(app.getPackageName(), info.getId());

        // V8Runtime keeps its modules in a LinkedHashMap, so this list fixes the order of the
        // addExternalModule calls.
        assertEquals(Arrays.asList(
                "external module ti.map: ti.map.MapBootstrap",
                "external module com.mirasense.scanditsdk: com.mirasense.scanditsdk.ScanditsdkBootstrap",
                "external module ti.ga: ti.ga.TigaBootstrap",
                "external module ti.playservices: ti.playservices.PlayServicesBootstrap"), logs("V8Runtime"));
        // KrollModuleInfo.toString prints the id, a space and the version.
        assertEquals(Arrays.asList(
                "custom module ti.map 4.3.1",
                "custom module com.mirasense.scanditsdk 5.8.2",
                "custom module ti.ga 4.0.1",
                "custom module ti.playservices 11.0.40"), logs("KrollModule"));
        // Exactly one onAppCreate call per module.
        assertEquals(1, logs("ScanditsdkModule").size());
        assertEquals(1, logs("TigaModule").size());

        Robolectric.buildActivity(FredsPharmacyActivity.class).setup();
        // TiRootActivity.onCreate would log "missing" if the asset reader returned null.
        assertEquals(Arrays.asList("app.js loaded: 16480 chars"), logs("TiRootActivity"));
    }

    @Test
    public void servesTheAssetTableThroughTheRuntime() {
        assertEquals(16480, KrollAssetHelper.readAsset("app.js").length());
        assertEquals(1088, KrollAssetHelper.readAsset("_app_props_.json").length());
        // Lookups match the exact path, so an absent path and a differently cased one both give
        // null.
        assertNull(KrollAssetHelper.readAsset("Source/Missing.js"));
        assertNull(KrollAssetHelper.readAsset("APP.JS"));
        assertEquals(84, new AssetCryptImpl().getAssetPaths().length);
    }

    @Test
    public void declaresAndRequestsTheMapsPermission() throws Exception {
        assertEquals(Manifest.permission.MAPS_RECEIVE, ti.modules.titanium.ui.Manifest.permission.MAPS_RECEIVE);
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.meltetro.rx", PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.MAPS_RECEIVE));
        PermissionInfo declared = Arrays.stream(info.permissions)
                .filter(p -> p.name.equals(Manifest.permission.MAPS_RECEIVE)).findFirst().get();
        // The declared permission must carry signature protection.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, declared.getProtection());
    }
}
