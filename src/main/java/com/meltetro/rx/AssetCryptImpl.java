/*
 * Serves the app's bundled scripts to the Titanium runtime from one packed byte table. A fixed map
 * from asset path to an offset and length picks a slice of that table. The whole table and the
 * slice's bounds are passed through reflection to `TiVerify.filterDataInRange`, and the bytes it
 * returns are turned into a string. Both the table and the map are built once in static
 * initializers and only read afterwards. Before any lookup, `readAsset` ends the process when a
 * production build runs with a debugger attached.
 */
package com.meltetro.rx;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {
    /**
     * ISO-8859-1 encodes each char from 0 to 255 as exactly one byte, so a char position in the
     * source string is the same as a byte position here, and the offsets in `assets` can index
     * this array directly.
     */
    private static final byte[] assetsBytes = StandardCharsets.ISO_8859_1.encode(initAssetsBytes()).array();
    private static final Map<String, Range> assets = initAssets();

    /**
     * The ranges lie end to end in listing order, with no gaps or overlaps: each offset is the
     * previous offset plus its length, e.g. `Account.js` covers 0 to 8256 and `Analytics.js`
     * starts at 8256. The last entry ends at 421056 + 1088 = 422144, the full table size. Every
     * length here is a multiple of 16. A new or resized asset means shifting every later offset
     * and growing the table to match.
     */
    private static Map<String, Range> initAssets() {
        Map<String, Range> assets = new HashMap<>();
        assets.put("Source/Account.js", new Range(0,8256));
        assets.put("Source/Analytics.js", new Range(8256,784));
        assets.put("Source/Assets.js", new Range(9040,8624));
        assets.put("Source/Barcode.js", new Range(17664,3568));
        assets.put("Source/Config.js", new Range(21232,7136));
        assets.put("Source/FLAGS/SettingsFlags.js", new Range(28368,128));
        assets.put("Source/FLAGS/StoreApiFlags.js", new Range(28496,80));
        assets.put("Source/FLAGS/TransferFlags.js", new Range(28576,96));
        assets.put("Source/Form.js", new Range(28672,272));
        assets.put("Source/Notifications/Notifications.js", new Range(28944,2784));
        assets.put("Source/Notifications/UrbanAirshipNotifications.js", new Range(31728,1696));
        assets.put("Source/Patient.js", new Range(33424,352));
        assets.put("Source/Platform.js", new Range(33776,16));
        assets.put("Source/Screen.js", new Range(33792,1632));
        assets.put("Source/Server.js", new Range(35424,28288));
        assets.put("Source/Style.js", new Range(63712,64432));
        assets.put("Source/UI/AuthTabs/AuthController.js", new Range(128144,1008));
        assets.put("Source/UI/AuthTabs/AuthLogin.js", new Range(129152,6016));
        assets.put("Source/UI/AuthTabs/AuthSignUp.js", new Range(135168,10624));
        assets.put("Source/UI/AuthTabs/AuthSignUpSuccess.js", new Range(145792,1184));
        assets.put("Source/UI/CouponsTabs/CouponsController.js", new Range(146976,4816));
        assets.put("Source/UI/CouponsTabs/CouponsSearchWindow.js", new Range(151792,5552));
        assets.put("Source/UI/CouponsTabs/CouponsSelectTab.js", new Range(157344,2032));
        assets.put("Source/UI/CouponsTabs/LoyaltyLane.js", new Range(159376,4240));
        assets.put("Source/UI/CouponsTabs/PasswordRecovery_Coupon.js", new Range(163616,5584));
        assets.put("Source/UI/CouponsTabs/TabChecklist.js", new Range(169200,8992));
        assets.put("Source/UI/CouponsTabs/TabCouponsList.js", new Range(178192,13008));
        assets.put("Source/UI/CouponsTabs/TabRedeemed.js", new Range(191200,3424));
        assets.put("Source/UI/HelpInfo.js", new Range(194624,3664));
        assets.put("Source/UI/PharmacySubTabs/ChangeEmail.js", new Range(198288,1968));
        assets.put("Source/UI/PharmacySubTabs/ChangePassword.js", new Range(200256,2992));
        assets.put("Source/UI/PharmacySubTabs/PharmAccountLogin.js", new Range(203248,4096));
        assets.put("Source/UI/PharmacySubTabs/PharmAccountRegistration.js", new Range(207344,8640));
        assets.put("Source/UI/PharmacySubTabs/PharmAccountTOS.js", new Range(215984,2352));
        assets.put("Source/UI/PharmacySubTabs/PharmAddPatient.js", new Range(218336,7280));
        assets.put("Source/UI/PharmacySubTabs/PharmAddPatientLogin.js", new Range(225616,4000));
        assets.put("Source/UI/PharmacySubTabs/PharmController.js", new Range(229616,432));
        assets.put("Source/UI/PharmacySubTabs/PharmPatientHistory.js", new Range(230048,3680));
        assets.put("Source/UI/PharmacySubTabs/PharmPatientList.js", new Range(233728,6320));
        assets.put("Source/UI/PharmacySubTabs/PharmPatientPrescription.js", new Range(240048,6000));
        assets.put("Source/UI/PharmacySubTabs/PharmPatientPrescriptionDetail.js", new Range(246048,9120));
        assets.put("Source/UI/PharmacySubTabs/PharmRegistrationSuccess.js", new Range(255168,1856));
        assets.put("Source/UI/PharmacySubTabs/PharmUpdatePassword.js", new Range(257024,3088));
        assets.put("Source/UI/PharmacySubTabs/PharmVerifyPatient.js", new Range(260112,3008));
        assets.put("Source/UI/PharmacySubTabs/RecoverLogin.js", new Range(263120,1904));
        assets.put("Source/UI/PharmacySubTabs/RecoverPassword.js", new Range(265024,4320));
        assets.put("Source/UI/RefillSubTabs/Refill.js", new Range(269344,3104));
        assets.put("Source/UI/RefillSubTabs/RefillConfirmation.js", new Range(272448,4176));
        assets.put("Source/UI/RefillSubTabs/RefillContactInfo.js", new Range(276624,8464));
        assets.put("Source/UI/RefillSubTabs/RefillController.js", new Range(285088,3344));
        assets.put("Source/UI/RefillSubTabs/RefillStore.js", new Range(288432,4560));
        assets.put("Source/UI/RefillSubTabs/RefillSummary.js", new Range(292992,7312));
        assets.put("Source/UI/RefillSubTabs/RefillValidateFailed.js", new Range(300304,4208));
        assets.put("Source/UI/RefillSubTabs/SelectPickupTimes.js", new Range(304512,5536));
        assets.put("Source/UI/RefreshBrand.js", new Range(310048,1264));
        assets.put("Source/UI/RootWindow.js", new Range(311312,2080));
        assets.put("Source/UI/RxTransferSubTabs/CollectImage.js", new Range(313392,6560));
        assets.put("Source/UI/RxTransferSubTabs/PreviewImage.js", new Range(319952,1968));
        assets.put("Source/UI/RxTransferSubTabs/ResizeImage.js", new Range(321920,1200));
        assets.put("Source/UI/RxTransferSubTabs/TransferContactInfo.js", new Range(323120,8608));
        assets.put("Source/UI/RxTransferSubTabs/TransferController.js", new Range(331728,2784));
        assets.put("Source/UI/RxTransferSubTabs/TransferResults.js", new Range(334512,1104));
        assets.put("Source/UI/RxTransferSubTabs/TransferSummary.js", new Range(335616,8880));
        assets.put("Source/UI/SelectBrand.js", new Range(344496,2400));
        assets.put("Source/UI/SelectTab.js", new Range(346896,608));
        assets.put("Source/UI/SettingsTabs/AccountSettings.js", new Range(347504,16));
        assets.put("Source/UI/SettingsTabs/ContactInfo.js", new Range(347520,16));
        assets.put("Source/UI/SettingsTabs/Feedback.js", new Range(347536,2976));
        assets.put("Source/UI/SettingsTabs/NotificationSettings.js", new Range(350512,1584));
        assets.put("Source/UI/SettingsTabs/ServerSettings.js", new Range(352096,4288));
        assets.put("Source/UI/SettingsTabs/Settings.js", new Range(356384,5488));
        assets.put("Source/UI/SideMenu.js", new Range(361872,12128));
        assets.put("Source/UI/StoreTabs/StoreDetailTab.js", new Range(374000,6704));
        assets.put("Source/UI/StoreTabs/StoreLocatorController.js", new Range(380704,4160));
        assets.put("Source/UI/StoreTabs/StoresListTab.js", new Range(384864,4192));
        assets.put("Source/UI/StoreTabs/StoresMapTab.js", new Range(389056,3248));
        assets.put("Source/UI/Tabs/TabCoupon.js", new Range(392304,576));
        assets.put("Source/UI/Tabs/TabFinder.js", new Range(392880,3888));
        assets.put("Source/UI/Tabs/TabHome.js", new Range(396768,5616));
        assets.put("Source/UI/Tabs/TabInfo.js", new Range(402384,1024));
        assets.put("Source/UI/Tabs/TabOffer.js", new Range(403408,576));
        assets.put("Source/UI/Tabs/TabPharmacy.js", new Range(403984,592));
        assets.put("app.js", new Range(404576,16480));
        assets.put("_app_props_.json", new Range(421056,1088));
        // Wrapping the map keeps callers from altering the shared lookup. Because it is backed by
        // a `HashMap`, key iteration order is unspecified.
        return Collections.unmodifiableMap(assets);
    }

    /**
     * The app's encrypted scripts are not part of this source: this is a placeholder of the
     * table's whole size (422144 chars), all zero chars.
     */
    private static String initAssetsBytes() {
        // The char count must equal the end of the last range in `initAssets`, because the offsets
        // there index into the array built from this string.
        return new String(new char[422144]);
    }

    /**
     * Returns the script text for a path from `getAssetPaths`, or null for any other path.
     */
    @Override
    public String readAsset(String path) {
        TiApplication app = TiApplication.getInstance();
        // With no application instance, or any deploy type other than exactly "production", the
        // debugger check below never fires. Putting the constant first means a null deploy type
        // yields false rather than throwing.
        boolean inRelease = app != null ? "production".equals(app.getAppInfo().getDeployType()) : false;
        boolean debuggerConnected = Debug.isDebuggerConnected();
        // A production build refuses to serve assets while a debugger is attached
        if (inRelease && debuggerConnected) {
            Log.e("AssetCryptImpl", "Illegal State. Exit.");
            // The process ends here, so no asset is looked up or returned in this case.
            System.exit(1);
        }

        Range range = assets.get(path);
        // An unknown path gives null. A known path whose decoding fails gives an empty string
        // instead, because `filterDataInRange` returns an empty array.
        if (range == null) {
            return null;
        }

        byte[] fileBytes = filterDataInRange(assetsBytes, range.offset, range.length);
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
        return new String(fileBytes);
    }

    @Override
    public String[] getAssetPaths() {
        // A new array is built on every call, and its order follows the map's unspecified
        // iteration order.
        return assets.keySet().toArray(new String[assets.size()]);
    }

    // Decoding is delegated to the Titanium runtime via reflection
    private static byte[] filterDataInRange(byte[] bytes, int start, int length) {
        try {
            Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
            // The lookup matches the exact signature `(byte[], int, int)`. `Integer.TYPE` is the
            // primitive `int`, so a method declared with `Integer` parameters would not be found.
            // `start` and `length` are boxed for `invoke` and unboxed by reflection.
            Method m = verifyClass.getMethod("filterDataInRange", bytes.getClass(), Integer.TYPE, Integer.TYPE);
            return (byte[]) m.invoke(verifyClass, bytes, start, length);
        } catch (Exception e) {
            Log.e("AssetCryptImpl", "Unable to load asset data.", e);
            return new byte[0];
        }
    }

    /**
     * Holds the position of one asset inside `assetsBytes`: `offset` is the index of its first
     * byte and `length` its byte count. Instances are only created in `initAssets` and never
     * changed afterwards.
     */
    private static class Range {
        public Range(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }
        int offset;
        int length;
    }
}
