/* Stand-in for RxPermissions 2: checks permissions and requests the missing ones through the Activity, emitting the results. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Context context;

    public RxPermissions(Context context) {
        this.context = context;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission for each name, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> ask(permissions, emitter, false));
    }

    /** One Permission for all: granted when every one is. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> ask(permissions, emitter, true));
    }

    /** true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    public Observable<Boolean> shouldShowRequestPermissionRationale(final Activity activity,
                                                                    final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false;
                }
            }
            return true;
        });
    }

    private void ask(String[] permissions, ObservableEmitter<Permission> emitter, boolean combined) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) missing.add(permission);
        }
        // Without a FragmentActivity nothing is asked and the current state is emitted; the
        // library's constructors accept only a FragmentActivity or a Fragment.
        if (missing.isEmpty() || !(context instanceof FragmentActivity)) {
            emit(permissions, emitter, combined);
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        // The system's answers are ignored and every permission is checked again, where the
        // library reads each grant result.
        fragment.request(missing.toArray(new String[0]),
                (asked, results) -> emit(permissions, emitter, combined));
    }

    private void emit(String[] permissions, ObservableEmitter<Permission> emitter, boolean combined) {
        List<Permission> list = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = isGranted(permission);
            boolean rationale = !granted && context instanceof Activity
                    && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
            list.add(new Permission(permission, granted, rationale));
        }
        if (combined) {
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : list) {
                granted &= permission.granted;
                rationale |= permission.shouldShowRequestPermissionRationale;
            }
            emitter.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
        } else {
            for (Permission permission : list) emitter.onNext(permission);
        }
        emitter.onComplete();
    }
}
