/*
 * Callbacks a screen implements to show or hide loading, errors and short messages.
 */
package com.ixratia.elearning.model.Interface;

public interface IBaseView {
    void showLoading();

    void hideLoading();

    void showError(String errorMsg, String errorCode);

    void showToast(String msg);
}
