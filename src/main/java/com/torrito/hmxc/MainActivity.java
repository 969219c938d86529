/*
 * Hosts the React Native component "hmxc" and relays permission results to native code. A caller
 * stores a Runnable with setRnCallPermissionRequestCallback before asking for permissions.
 * EasyPermissions then runs the annotated method only when every permission for the video-record
 * request was granted, and that method runs the stored Runnable.
 */
package com.torrito.hmxc;

import com.facebook.react.ReactActivity;
import com.torrito.hmxc.photoalbum.PhotoAlbum;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends ReactActivity {

    private Runnable rnCallPermissionRequestCallback;

    @Override
    protected String getMainComponentName() {
        return "hmxc";
    }

    public void setRnCallPermissionRequestCallback(Runnable callback) {
        rnCallPermissionRequestCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Cleared after every result, once EasyPermissions has had its chance to run it, so a
        // stored callback fires at most once and a later grant finds nothing.
        rnCallPermissionRequestCallback = null;
    }

    @AfterPermissionGranted(PhotoAlbum.REQUEST_CODE_VIDEO_RECORD)
    private void runRnCallPermissionRequestCallback() {
        if (rnCallPermissionRequestCallback != null) {
            rnCallPermissionRequestCallback.run();
        }
    }
}
