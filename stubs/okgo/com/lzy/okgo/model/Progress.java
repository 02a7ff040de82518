/* Stand-in for OkGo 3 (com.lzy.okgo): transfer progress. */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
    /** Done part, 0 to 1. */
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
