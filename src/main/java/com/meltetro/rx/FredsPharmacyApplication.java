/*
 * Boots the Titanium app process. It sets app metadata and an asset decryptor, registers four
 * modules' bootstrap classes with a new V8 runtime, and initializes the Kroll runtime with it. It
 * then runs static startup hooks for two modules and records descriptive info for all four. Any
 * failure to load or call these classes is logged and rethrown unchecked, so startup stops rather
 * than continuing without the module.
 */
package com.meltetro.rx;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class FredsPharmacyApplication extends TiApplication
{
    private static final String TAG = "FredsPharmacyApplication";

    @Override
    public void onCreate()
    {
        // The base class runs first, before any app-specific setup below.
        super.onCreate();

        // Assigned before postAppInfo() so the inherited field already holds this app's info when
        // that call runs.
        appInfo = new FredsPharmacyAppInfo(this);
        postAppInfo();

        // Installed ahead of KrollRuntime.init below, so the decryptor is in place before the
        // runtime is started.
        KrollAssetHelper.setAssetCrypt( new AssetCryptImpl());

        // Each module is bound to this runtime by name with its bootstrap class; all four are
        // added before KrollRuntime.init receives the instance.
        V8Runtime v8 = new V8Runtime();
        try {
            // Class.forName throws the checked ClassNotFoundException when the bootstrap class is
            // absent from the build; the catch turns that into a RuntimeException.
            v8.addExternalModule("ti.map", (Class) Class.forName("ti.map.MapBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: ti.map.MapBootstrap");
            // Unchecked exceptions are rethrown unchanged; checked exceptions and Errors are
            // wrapped, keeping the original as the cause so onCreate fails with it.
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        try {
            v8.addExternalModule("com.mirasense.scanditsdk", (Class) Class.forName("com.mirasense.scanditsdk.ScanditsdkBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: com.mirasense.scanditsdk.ScanditsdkBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        try {
            v8.addExternalModule("ti.ga", (Class) Class.forName("ti.ga.TigaBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: ti.ga.TigaBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }
        try {
            v8.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.PlayServicesBootstrap"));
        } catch (Throwable t) {
            Log.e(TAG, "Failed to add external module: ti.playservices.PlayServicesBootstrap");
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }

        // Starts the Kroll runtime with the populated V8 instance; postOnCreate runs only after
        // that succeeds.
        KrollRuntime.init(this, v8);
            postOnCreate();

        

        //Custom Modules

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee",
                    "4.3.1", "External version of Map module to support new Google Map v2 sdk", "Appcelerator", "Apache Public License v2",
                    "Copyright (c) 2013-present by Axway, Inc."));
        try {
            // Looks up onAppCreate taking a TiApplication; passing null as the target to invoke
            // means it is called as a static method.
            Method onAppCreateMethod = Class.forName("com.mirasense.scanditsdk.ScanditsdkModule").getMethod("onAppCreate", new Class[] { TiApplication.class });
            onAppCreateMethod.invoke(null, new Object[] { this });
        } catch (Throwable t) {
            Log.e(TAG, "Error invoking: com.mirasense.scanditsdk.ScanditsdkModule.onAppCreate()");
            // Method.invoke wraps anything the hook throws in InvocationTargetException;
            // unwrapping it means an IllegalStateException thrown by the hook propagates as
            // itself, not inside a wrapper.
            if (t instanceof InvocationTargetException && t.getCause() != null) {
                t = t.getCause();
            }
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }

        // Only reached if the scanditsdk hook above returned normally, since a failing hook throws
        // out of onCreate first.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("scanditsdk", "com.mirasense.scanditsdk", "e9349273-685c-47ca-968c-0819f58911d6",
                    "5.8.2", "scanditsdk",
                    "Scandit AG", "Custom", "Copyright (c) 2018 by Scandit AG"));
        try {
            Method onAppCreateMethod = Class.forName("ti.ga.TigaModule").getMethod("onAppCreate", new Class[] { TiApplication.class });
            onAppCreateMethod.invoke(null, new Object[] { this });
        } catch (Throwable t) {
            Log.e(TAG, "Error invoking: ti.ga.TigaModule.onAppCreate()");
            if (t instanceof InvocationTargetException && t.getCause() != null) {
                t = t.getCause();
            }
            throw (t instanceof RuntimeException) ? (RuntimeException)t : new RuntimeException(t);
        }

        // Like scanditsdk, this info is recorded only after the tiga hook has succeeded.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("tiga", "ti.ga", "e0babc76-21f5-4fbf-8581-ae0b00235068",
                    "4.0.1", "tiga",
                    "Your Name", "Specify your license", "Copyright (c) 2016 by Your Company"));

        // Play services gets registration info only; its bootstrap was added to the runtime above,
        // but no onAppCreate hook is invoked for it.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6",
                    "11.0.40", "Titanium Google Play Services module.",
                    "", "Apache Public License v2", "Copyright (c) 2017 by Axway Appcelerator"));

    }

    public void verifyCustomModules(TiRootActivity rootActivity)
    {
        
    }

}
