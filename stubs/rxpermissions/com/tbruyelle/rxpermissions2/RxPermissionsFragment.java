/* Stand-in for RxPermissions 2: headless fragment that asks the system and hands back the answers. */
package com.tbruyelle.rxpermissions2;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<ResultListener> pending = new SparseArray<>();
    private int nextCode = 42;

    void request(String[] permissions, ResultListener listener) {
        // Codes run from 42 upward, wrapping after 255; the library always uses 42.
        int code = nextCode++ & 0xff;
        pending.put(code, listener);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        ResultListener listener = pending.get(requestCode);
        pending.remove(requestCode);
        if (listener != null) listener.onResult(permissions, grantResults);
    }
}
