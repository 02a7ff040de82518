/*
 * Shows the privacy dialog until it is accepted, then opens the main screen and closes itself. The
 * stored flag defaults to true, so a first launch always shows the dialog. Agreeing stores false
 * before leaving, while quitting closes without storing, so the dialog returns on the next launch.
 */
package com.ixratia.elearning.main.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.HawkKeys
import com.ixratia.elearning.dialog.PrivacyPolicyDialog
import com.orhanobut.hawk.Hawk

/**
 * 启动页：首次启动先同意隐私政策，再进入首页
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Hawk.get(HawkKeys.SHOW_PRIVACY_POLICY, true)) {
            toMain()
            return
        }
        PrivacyPolicyDialog.Builder(this)
                .setTitle(getString(R.string.main_str_privacy_title))
                .setNegativeButton(getString(R.string.main_str_privacy_quit)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setPositionButton(getString(R.string.main_str_privacy_agree)) { dialog, _ ->
                    Hawk.put(HawkKeys.SHOW_PRIVACY_POLICY, false)
                    dialog.dismiss()
                    toMain()
                }
                .create()
                .show()
    }

    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Closes the splash so that going back from the main screen does not return to it.
        finish()
    }
}
