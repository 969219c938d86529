// Stand-in for RecorderManager.
package com.mingyuechunqiu.recordermanager.data.bean;

public class RecordVideoResultInfo {
    private final String filePath;

    public RecordVideoResultInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
