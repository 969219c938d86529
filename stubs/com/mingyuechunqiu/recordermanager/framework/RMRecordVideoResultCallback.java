// Stand-in for RecorderManager.
package com.mingyuechunqiu.recordermanager.framework;

import com.mingyuechunqiu.recordermanager.data.bean.RecordVideoResultInfo;
import com.mingyuechunqiu.recordermanager.data.exception.RecorderManagerException;

public interface RMRecordVideoResultCallback {
    void onResponseRecordVideoResult(RecordVideoResultInfo info);

    void onFailure(RecorderManagerException e);
}
