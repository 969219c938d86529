// Stand-in for RecorderManager: the capture takes only the maximum length.
package com.mingyuechunqiu.recordermanager.data.bean;

public class RecordVideoOption {
    private int maxDuration;

    public int getMaxDuration() {
        return maxDuration;
    }

    public static class Builder {
        private final RecordVideoOption option = new RecordVideoOption();

        /**
         * The minimum length, the button option, the hint and the toast message are ignored here,
         * while the library's builder keeps them.
         */
        public Builder setMinDuration(int seconds) {
            return this;
        }

        public Builder setMaxDuration(int seconds) {
            option.maxDuration = seconds;
            return this;
        }

        public Builder setRecordVideoButtonOption(RecordVideoButtonOption buttonOption) {
            return this;
        }

        public Builder setTimingHint(String hint) {
            return this;
        }

        public Builder setErrorToastMsg(String msg) {
            return this;
        }

        public RecordVideoOption build() {
            return option;
        }
    }
}
