package com.torrito.hmxc.photoalbum;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoButtonOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.data.exception.RecorderManagerException;
import com.mingyuechunqiu.recordermanager.feature.record.RecorderManagerProvider;
import com.mingyuechunqiu.recordermanager.framework.RMRecordVideoResultCallback;
import com.torrito.hmxc.MainActivity;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PhotoAlbum extends ReactContextBaseJavaModule implements LifecycleEventListener {

    public static final int REQUEST_CODE_VIDEO_RECORD = 100;
    private final ReactApplicationContext reactContext;
    /**
     * Holds the promise of the latest takePhoto, selectVideos or selectPhotos call until the
     * activity result arrives. Each new call replaces the one before.
     */
    private Promise mPromise;
    public static final String CLASS_NAME = "YBDImagePickManager";


    public PhotoAlbum(ReactApplicationContext reactContext) {
        super();
        this.reactContext = reactContext;
        // 添加选择框监听
        reactContext.addActivityEventListener(activityEventListener);
        // Registering for lifecycle events is what lets onHostDestroy unregister both listeners.
        reactContext.addLifecycleEventListener(this);

    }


    /**
     * 录制视频，未获得相机和录音权限时先申请权限
     */
    @ReactMethod
    public void takeVideo(String rationale, Promise promise) {
        // Recording starts at once only when all four permissions are already held.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When any permission is missing, the current activity must be a MainActivity. The stored
        // lambda keeps this call's promise so a later startRecord can still settle it.
        if (EasyPermissions.hasPermissions(reactContext.getCurrentActivity(), perms)) {
            // 已经打开权限,直接录制
            startRecord(promise);

        } else {
            // 权限获取回调
            MainActivity act = (MainActivity) reactContext.getCurrentActivity();
            // 启动录制
            act.setRnCallPermissionRequestCallback(() -> startRecord(promise));
            // 未打开相机权限
            EasyPermissions.requestPermissions(
                    reactContext.getCurrentActivity(),
                    "\"易晟\"想获取您的相机和录音权限，用于后续的视频录制",
                    REQUEST_CODE_VIDEO_RECORD,
                    perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_VIDEO_RECORD)
    private void startRecord(Promise promise) {
        // Clips are limited to 5–15 seconds, and the toast text is shown for the minimum. The
        // timing hint is left empty.
        RecordVideoRequestOption requestOption = new RecordVideoRequestOption.Builder()
                .setRecordVideoOption(new RecordVideoOption.Builder()
                        .setMinDuration(5/*单位秒*/)
                        .setMaxDuration(15/*单位秒*/)
                        .setRecordVideoButtonOption(new RecordVideoButtonOption.Builder()
                                .setIdleCircleColor(Color.WHITE)
                                .setPressedRingColor(Color.GREEN)
                                .build())
                        .setTimingHint("")
                        .setErrorToastMsg("至少录制5秒")
                        .build())
                .build();
        // The current activity must be a FragmentActivity. The promise is settled only through
        // this callback.
        RecorderManagerProvider.getRecordVideoRequester().startRecordVideo((FragmentActivity) reactContext.getCurrentActivity(), requestOption, new RMRecordVideoResultCallback() {
            @Override
            public void onResponseRecordVideoResult(RecordVideoResultInfo info) {
                // A null result returns without settling the promise, so the JavaScript call stays
                // pending.
                if (info == null) {
                    return;
                }
                promise.resolve("file://" + info.getFilePath());
            }

            @Override
            public void onFailure(RecorderManagerException e) {
                // The library's exception is passed through as the rejection.
                promise.reject(e);
            }
        });
    }


    @ReactMethod
    public void takePhoto(String rationale, Promise promise) {
        // The photo comes back through activityEventListener with request code 100.
        mPromise = promise;
        EasyPhotos.createCamera(reactContext.getCurrentActivity(), true)
                .setFileProviderAuthority(reactContext.getCurrentActivity().getPackageName() + ".provider")
                .start(100);
    }

    @ReactMethod
    public void selectVideos(String rationale, Promise promise) {
        mPromise = promise;
        // Videos and photos share request code 101, so the listener handles both the same way. At
        // most 9 items can be picked.
        EasyPhotos.createAlbum(reactContext.getCurrentActivity(), false, true, GlideEngine.getInstance())
                .setFileProviderAuthority(reactContext.getCurrentActivity().getPackageName() + ".provider")
                .setCount(9)// 参数说明：最大可选数为9
                .filter("video")// 设置过滤器只显示视频
                .start(101);
    }

    @ReactMethod
    public void selectPhotos(String rationale, Promise promise) {
        mPromise = promise;
        EasyPhotos.createAlbum(reactContext.getCurrentActivity(), false, true, GlideEngine.getInstance())
                .setFileProviderAuthority(reactContext.getCurrentActivity().getPackageName() + ".provider")
                .setCount(9)// 参数说明：最大可选数为9
                .start(101);
    }

    /**
     * Instance field initializers run before the constructor body, so this listener already exists
     * when the constructor registers it.
     */
    private final ActivityEventListener activityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);
            // Without result data, or when cancelled, the pending promise is rejected.
            if (data == null || resultCode != Activity.RESULT_OK) {
                // Only codes 100 and 101 reject the stored promise; results for other request
                // codes are ignored.
                if (mPromise != null && (requestCode == 100 || requestCode == 101)) {
                    mPromise.reject("cancel", "cancelled");
                }
                return;
            }
            // 处理选择,完成后回调react-native
            if (resultCode == Activity.RESULT_OK) {

                // EasyPhotos puts its picked or captured items under this extra key.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (mPromise != null) {
                    // For a camera result, only the first item's path is used. A null or empty
                    // list leaves the promise unsettled.
                    if (requestCode == 100) {
                        //拍摄完成
                        if (resultPhotos != null && resultPhotos.size() > 0) {
                            mPromise.resolve("file://" + resultPhotos.get(0).path);
                        }
                    } else if (requestCode == 101) {
                        //选择相册完成
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Photo resultPhoto : resultPhotos) {
                            stringBuilder.append("file://").append(resultPhoto.path).append(",");
                        }
                        // An empty selection resolves with an empty string.
                        mPromise.resolve(stringBuilder.toString());
                    }
                }
            }
        }
    };

    @Override
    public String getName() {
        return CLASS_NAME;
    }

    /**
     * Resume and pause need no handling; only destroy does cleanup.
     */
    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // This undoes both registrations made in the constructor, so a destroyed host no longer
        // receives activity results.
        reactContext.removeActivityEventListener(activityEventListener);
        reactContext.removeLifecycleEventListener(this);
    }
}
