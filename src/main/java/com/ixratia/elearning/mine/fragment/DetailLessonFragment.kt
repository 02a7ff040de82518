/*
 * Shows a course detail page built from a SelectDetailResponse carried in the fragment's
 * arguments: an optional title, up to two QR-code images, and an introduction shown either as HTML
 * in a WebView or as plain text. newInstance stores the response under PARAM_DATA, the response
 * property reads it back, and init fills the views from it. Long-pressing a QR image whose
 * resolved URL contains "qr_code" vibrates, reloads the image as a bitmap through Glide, decodes
 * its QR content and offers one action-sheet choice based on that content.
 */
package com.ixratia.elearning.mine.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.view.View

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.base.view.dialog.ActionSheetDialog
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.cc.network.response.SelectDetailResponse
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.home.activity.HtmlWebViewActivity
import com.ixratia.elearning.utils.AppUtil
import com.ixratia.elearning.utils.QRCodeParseUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hty.common_lib.base.fragment.BaseFragment
import com.hty.common_lib.utils.FileUtils
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.LogUtil
import com.hty.common_lib.utils.WebViewUtils
import kotlinx.android.synthetic.main.fragment_course_detail.*

class DetailLessonFragment : BaseFragment() {
    private val TAG = DetailLessonFragment::class.java.simpleName
     // Nullable and read through bindArgument under PARAM_DATA; init returns without touching any
     // view when it is null.
     private val response: SelectDetailResponse? by bindArgument(PARAM_DATA)

    // Each argument drives its own view independently, so any mix of empty and present values is
    // allowed. An image view is made visible and given a long-press handler only when its code is
    // non-empty.
    private fun setContentTxt(
        qrCodeCourseTxt: String?,
        appQrCourseCode1: String?,
        appQrCourseCode2: String?
    ) {
        if (StringUtil.isNotEmpty(qrCodeCourseTxt))  {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = qrCodeCourseTxt
        } else  {
            tvTitle.visibility = View.GONE
        }

        if (StringUtil.isNotEmpty(appQrCourseCode1))  {
            mImageViewL.visibility = View.VISIBLE
            ImageLoaderUtils.displayImage(
                appQrCourseCode1,
                mImageViewL,
                R.mipmap.icon_default_z
            )
            mImageViewL.setOnLongClickListener {
                // The image is displayed from the raw value, but the long-press check and the
                // dialog use the URL from UrlConfig.getImageUrl. Only a resolved URL containing
                // "qr_code" gives the vibration and the dialog.
                val qrCodeUrl: String = UrlConfig.getImageUrl(appQrCourseCode1)
                if (qrCodeUrl.contains("qr_code")) {
                    vibrate()
                    showDialogForSavePictureToLocal(
                        context,
                        UrlConfig.getImageUrl(appQrCourseCode1)
                    )
                }
                // Returning true consumes the long press even when no dialog is shown.
                return@setOnLongClickListener  true
            }
        }

        // Same handling as the left image, applied to the second code and the right view.
        if (StringUtil.isNotEmpty(appQrCourseCode2)) {
            mImageViewR.visibility = View.VISIBLE
            ImageLoaderUtils.displayImage(
                appQrCourseCode2,
                mImageViewR,
                R.mipmap.icon_default_z
            )
            mImageViewR.setOnLongClickListener {
                val qrCodeUrl: String = UrlConfig.getImageUrl(appQrCourseCode2)
                if (qrCodeUrl.contains("qr_code")) {
                    vibrate()
                    showDialogForSavePictureToLocal(
                        context,
                        UrlConfig.getImageUrl(appQrCourseCode2)
                    )
                }
                return@setOnLongClickListener  true
            }
        }


    }


    // Loads the image at url as a bitmap, decodes it as a QR code and, if the decode gives a
    // non-empty value, shows an action sheet with a single item.
    private fun showDialogForSavePictureToLocal(context: Context, url: String) {
        LogUtil.e(TAG, "RETURN_URL==$url")
        // Empties Glide's memory caches first, so this bitmap is not served from them.
        Glide.get(context).clearMemory()
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                // Nothing is kept from the bitmap after the callback, so there is nothing to
                // release here.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {

                    // A null or empty decode result means no dialog is shown at all.
                    val codeUrl: String? = QRCodeParseUtils.syncDecodeQRCode(bitmap)
                    LogUtil.e("TAG", "CODE_URL==$codeUrl")
                    if (StringUtil.isNotEmpty(codeUrl)) {
                        var strName: String? = ""
                        // Decoded content containing "yiban" or "weixin" gets the save-picture
                        // label. Any other content, for example an ordinary web address, gets the
                        // open-in-browser label. The click handler below repeats the same test to
                        // choose the matching action.
                        strName = if (codeUrl?.contains("yiban") == true || codeUrl?.contains("weixin") == true) {
                            context.getString(R.string.home_str_save_picture_to_local)
                        } else {
                            context.getString(R.string.home_str_to_browser)
                        }

                        val dialog1 = ActionSheetDialog(context)
                        dialog1.builder()
                        dialog1.setCancelable(true)
                        dialog1.setCanceledOnTouchOutside(true)
                        dialog1.addSheetItem(
                            strName, ActionSheetDialog.SheetItemColor.Blue
                        ) { which: Int ->
                            if (codeUrl?.contains("yiban") == true || codeUrl?.contains("weixin") == true) {
                                //保存图片至相册
                                FileUtils.saveImageToGallery(context, bitmap, "ZZYKDownload")
                                // The picture has already been saved by this point. The package
                                // com.tencent.mm is launched only if it is installed; otherwise
                                // the case is just logged.
                                if (AppUtil.isInstallApp(context, "com.tencent.mm")) {
                                    // After a one-second delay, a fresh MAIN/LAUNCHER intent with
                                    // NEW_TASK is built. Only the component is taken from the
                                    // package manager's launch intent.
                                    Handler().postDelayed({
                                        val intent: Intent? =
                                            context.getPackageManager()
                                                .getLaunchIntentForPackage("com.tencent.mm")
                                        val intent2 = Intent(Intent.ACTION_MAIN)
                                        intent2.addCategory(Intent.CATEGORY_LAUNCHER)
                                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        intent2.component = intent!!.component
                                        context.startActivity(intent2)
                                    }, 1000)

                                } else {
                                    LogUtil.v("未安装微信客户端")
                                }

                            } else {
                                //浏览器打开
                                val bundle = Bundle()
                                val intent = Intent()
                                // The ID and name extras are passed empty. Only DETAILS_URL
                                // carries the decoded QR content to HtmlWebViewActivity.
                                bundle.putString(HtmlWebViewActivity.ARTICLE_ID, "")
                                bundle.putString(HtmlWebViewActivity.CATEGORY_ID, "")
                                bundle.putString(HtmlWebViewActivity.ARTICLE_NAME, "")
                                bundle.putString(HtmlWebViewActivity.DETAILS_URL, codeUrl)
                                intent.setClass(context, HtmlWebViewActivity::class.java)
                                intent.putExtras(bundle)
                                context.startActivity(intent)
                            }
                        }
                        dialog1.show()
                    }
                }
            })
    }

    /**
     * vibrator
     */
    private fun vibrate() {
        // Vibrates for 100 ms as feedback that the long press was recognised.
        val vibrator: Vibrator =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(100)
    }


    companion object {
        /**
         * This key must match between newInstance, which writes the argument, and the response
         * delegate, which reads it.
         */
        var PARAM_DATA = "param_data"
        fun newInstance(p: SelectDetailResponse): DetailLessonFragment {
            val fragment = DetailLessonFragment()
            val args  = Bundle()
            // Stored with putSerializable, so SelectDetailResponse must be Serializable.
            args.putSerializable(PARAM_DATA, p)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_course_detail
    }

    // Runs the title and QR image setup first, then picks how to show the introduction.
    override fun init() {
        if (response == null) return
        val qrCodeCourseTxt = response?.qrCodeCourseTxt
        val appQrCourseCode1 = response?.appQrCourseCode1
        val appQrCourseCode2 = response?.appQrCourseCode2
        setContentTxt(qrCodeCourseTxt, appQrCourseCode1, appQrCourseCode2)

        // A non-empty summaryHtml takes precedence over summary. The two views are toggled so that
        // only one of them is visible.
        if (StringUtil.isNotEmpty(response!!.summaryHtml)) {
            webView.visibility = View.VISIBLE
            tvIntroduce.visibility = View.GONE
            // The WebView is configured before the HTML content is set on it.
            WebViewUtils.initWebView(webView)
            WebViewUtils.setWebView(webView, response!!.summaryHtml)
        } else {
            webView.visibility = View.GONE
            tvIntroduce.visibility = View.VISIBLE
            tvIntroduce.text = response!!.summary
        }
    }

    override fun initData() {

    }


    // Adds nothing beyond the base class behaviour.
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
