/*
 * Callback that reports, as a boolean, whether a delete succeeded.
 */
package com.ixratia.elearning.mine.listener;

public interface OnDeleteSuccessListener {
    void onDeleteSuccess(boolean isSuccess);
}
