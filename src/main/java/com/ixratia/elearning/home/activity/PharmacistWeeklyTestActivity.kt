/*
 * Shows a QR-code image scaled to the screen width and lets the user save that image to the device
 * gallery. init sets up the status bar and back button, then sizes the image view and attaches the
 * save handler.
 */
package com.ixratia.elearning.home.activity

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RelativeLayout

import com.ixratia.elearning.R
import com.ixratia.elearning.ext.setSingleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hty.common_lib.base.activity.BaseActivity
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FileUtils
import kotlinx.android.synthetic.main.activity_pharmacist_weekly_test.*

class PharmacistWeeklyTestActivity : BaseActivity() {

    override fun initLayoutResID(): Int {
        return R.layout.activity_pharmacist_weekly_test
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)

        initView()
        initListener()
    }

    private fun initListener() {
        tvSavePicture.setSingleClickListener(600) {
            // Loads the bundled QR mipmap again through Glide to get a Drawable, rather than
            // reading it from ivQrCode.
            Glide.with(context)
                .load(R.mipmap.n_icon_pharmacist_qr_code)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The cast assumes the decoded mipmap is a BitmapDrawable.
                        val bitmap = (resource as BitmapDrawable).bitmap
                        //保存到本地相册
                        FileUtils.saveImageToGallery(context, bitmap, "ZZYKDownload")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

    }

    private fun initView() {
        val params = ivQrCode.layoutParams as RelativeLayout.LayoutParams
        params.marginStart = DisplayUtil.dip2px(5F)
        params.marginEnd = DisplayUtil.dip2px(5F)

        // Keep the QR image's 363:492 aspect ratio across the screen width
        val width = DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(10F)
        params.height = width * 492 / 363

        // Assigning layoutParams back makes the new margins and height take effect.
        ivQrCode.layoutParams = params

    }
}
