// Stand-in for the RecorderManager library: the system's capture records the video.
package com.mingyuechunqiu.recordermanager.feature.record;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoRequestOption;
import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.data.exception.RecorderManagerException;
import com.mingyuechunqiu.recordermanager.framework.RMRecordVideoResultCallback;

import java.io.File;

public final class RecorderManagerProvider {

    public static RecorderManagerProvider getRecordVideoRequester() {
        return new RecorderManagerProvider();
    }

    public void startRecordVideo(FragmentActivity activity, RecordVideoRequestOption option, RMRecordVideoResultCallback callback) {
        File file = new File(activity.getFilesDir(), "video_" + System.currentTimeMillis() + ".mp4");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file))
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, option.getRecordVideoOption().getMaxDuration());
        activity.getActivityResultRegistry().register("RecorderManager", new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && file.length() > 0) {
                callback.onResponseRecordVideoResult(new RecordVideoResultInfo(file.getPath()));
            } else {
                callback.onFailure(new RecorderManagerException());
            }
        }).launch(intent);
    }
}
