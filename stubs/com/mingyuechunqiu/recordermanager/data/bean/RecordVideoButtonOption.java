// Stand-in for RecorderManager.
package com.mingyuechunqiu.recordermanager.data.bean;

public class RecordVideoButtonOption {
    public static class Builder {
        /**
         * This stub ignores the color, unlike the library's builder, which keeps it.
         */
        public Builder setIdleCircleColor(int color) {
            return this;
        }

        public Builder setPressedRingColor(int color) {
            return this;
        }

        public RecordVideoButtonOption build() {
            return new RecordVideoButtonOption();
        }
    }
}
