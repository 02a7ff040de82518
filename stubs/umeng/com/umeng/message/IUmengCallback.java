/* Stand-in for the Umeng push SDK: result of turning push on or off. */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
