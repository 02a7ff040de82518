/* Stand-in for XXPermissions: headless fragment that asks the system and reports to OnPermission. */
package com.hjq.permissions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class PermissionFragment extends Fragment {

    /**
     * This stub uses one fixed request code, while XXPermissions picks a random one for each
     * request.
     */
    private static final int REQUEST_CODE = 0x3c;

    private Runnable onResult;

    void request(String[] permissions, Runnable onResult) {
        this.onResult = onResult;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE && onResult != null) {
            Runnable result = onResult;
            onResult = null;
            result.run();
        }
    }
}
