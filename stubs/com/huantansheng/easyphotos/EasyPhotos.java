// Stand-in for the EasyPhotos library: start() opens the system's camera or picker.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {
    private final Activity activity;
    private final Intent intent;

    private EasyPhotos(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public static EasyPhotos createCamera(Activity activity, boolean isReturnBitmap) {
        return new EasyPhotos(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /**
     * isShowCamera, useWidth and imageEngine are ignored here, whereas the library opens its own
     * album, which uses the engine to draw thumbnails.
     */
    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new EasyPhotos(activity, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        intent.putExtra("fileProviderAuthority", authority);
        return this;
    }

    public EasyPhotos setCount(int count) {
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        return this;
    }

    public EasyPhotos filter(String type) {
        intent.setType(type + "/*");
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
