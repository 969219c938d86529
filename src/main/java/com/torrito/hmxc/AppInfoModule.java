/*
 * A React Native module that gives JavaScript the app's integer version code as a string, read
 * from the package manager for the app's own package name. The promise is always resolved, never
 * rejected.
 */
package com.torrito.hmxc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AppInfoModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    public AppInfoModule(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "AppInfoModule";
    }

    @ReactMethod
    public void getAppVersionCode(Promise promise) {
        // If the package lookup fails, this empty string is what the caller receives, after the
        // error is logged.
        String versionCode = "";
        try {
            Context context = reactContext.getApplicationContext();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The integer becomes a decimal string, so a code of 1050 resolves as "1050".
            versionCode = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppInfoModule", String.valueOf(e.getMessage()));
        }

        promise.resolve(versionCode);
    }

}
