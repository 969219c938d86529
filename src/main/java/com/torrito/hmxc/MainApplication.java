/*
 * Supplies the app's single React Native host, with developer support in debug builds only. The
 * host registers the standard package plus an inline package that creates AppInfoModule and
 * PhotoAlbum as native modules and no view managers. getReactNativeHost always returns the same
 * host instance.
 */
package com.torrito.hmxc;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.torrito.hmxc.photoalbum.PhotoAlbum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.asList(new MainReactPackage(), new ReactPackage() {
                @Override
                public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                    // New module instances are made for each React context passed in. AppTest
                    // calls the protected getPackages by reflection and looks these modules up by
                    // their getName.
                    return Arrays.asList(new AppInfoModule(reactContext), new PhotoAlbum(reactContext));
                }

                @Override
                public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                    return Collections.emptyList();
                }
            });
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
