/*
 * Login screen with two modes, quick login and password login. Each mode is a fragment in one
 * container, switched by a radio group. A switch hides every fragment and then shows or adds the
 * chosen one, and the screen starts on quick login. isCheckAgreement reads the agreement checkbox
 * fresh on each access, and shakeFunction shakes that box. The static mLoginActivity points to
 * this instance from init until its own onDestroy.
 */
package com.ixratia.elearning.main.activity

import android.content.Context
import android.content.Intent
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.ixratia.elearning.R
import com.ixratia.elearning.main.fragment.PassWordLoginFragment
import com.ixratia.elearning.main.fragment.QuickLoginFragment
import com.hty.common_lib.base.activity.BaseActivity

/**
 * 登录：验证码登录、密码登录
 */
class LoginActivity : BaseActivity() {

    /**
     * Created once with the activity and only hidden when switched away, so each mode keeps its
     * state.
     */
    private val quickFragment = QuickLoginFragment()
    private val passwordFragment = PassWordLoginFragment()

    /**
     * 是否勾选了用户协议
     */
    val isCheckAgreement: Boolean
        get() = findViewById<CheckBox>(R.id.cbAgreement).isChecked

    override fun initLayoutResID(): Int = R.layout.activity_login_main

    override fun init() {
        mLoginActivity = this
        setStatus()
        setBackClick()
        setTitleTxt(getString(R.string.mine_str_login))
        findViewById<RadioGroup>(R.id.rgLoginType).setOnCheckedChangeListener { _, checkedId ->
            showFragment(if (checkedId == R.id.rbPasswordLogin) passwordFragment else quickFragment)
        }
        showFragment(quickFragment)
    }

    override fun loadData() {}

    private fun showFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every fragment the manager holds, not just these two, before showing the target.
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        // A fragment is added only once; later switches just show it again.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.flLoginContainer, fragment)
        transaction.commit()
    }

    /**
     * 未勾选协议时抖动提示
     */
    fun shakeFunction() {
        // Moves the box 20 pixels right and back, and CycleInterpolator(3f) repeats that three
        // times within the 500 ms.
        val shake = TranslateAnimation(0f, 20f, 0f, 0f)
        shake.duration = 500
        shake.interpolator = CycleInterpolator(3f)
        findViewById<CheckBox>(R.id.cbAgreement).startAnimation(shake)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference only if no newer instance has replaced it.
        if (mLoginActivity == this) mLoginActivity = null
    }

    companion object {
        var mLoginActivity: LoginActivity? = null

        @JvmStatic
        fun newInstance(context: Context?): Intent = Intent(context, LoginActivity::class.java)
    }
}
