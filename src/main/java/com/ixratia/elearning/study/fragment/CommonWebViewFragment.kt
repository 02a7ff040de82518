/*
 * Hosts a single Tencent X5 WebView that shows one of several study-related pages, chosen by the
 * entry type in the CommonWebBean passed to newInstance. On init, setWebViewPageContent sets up
 * the view and picks the URL for that type, mostly built with UrlConfig.getTopicUrl and the
 * current member id. It then registers a JavaScript bridge named "android" through which the page
 * can close the host activity, open a study-plan dialog or an encyclopedia screen, or report exam
 * figures into errorNum and answerTime. The page-load callbacks drive either a circular loading
 * overlay (honor roll) or a linear progress bar (every other type), and on HTTP errors tell the
 * host activity whether to show its back view.
 */
package com.ixratia.elearning.study.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.dialog.ReceiveStudyPlanSuccessDialog
import com.ixratia.elearning.exam.bean.LookParseForTestBean
import com.ixratia.elearning.exam.js.MyJavascriptInterface
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.study.activity.CommonWebViewActivity
import com.ixratia.elearning.study.activity.ZhaoWikiActivity
import com.ixratia.elearning.study.bean.CommonWebBean
import com.ixratia.elearning.study.enums.EnterWebEnum
import com.ixratia.elearning.utils.X5WebUtils
import com.ixratia.elearning.views.ring.CircleProgress
import com.bokecc.common.utils.Tools
import com.google.gson.Gson
import com.hty.common_lib.base.fragment.BaseFragment
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.LogUtil
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class CommonWebViewFragment : BaseFragment() {
    private val TAG = CommonWebViewFragment::class.java.simpleName
    companion object {
        /**
         * The same key is written by newInstance and read by the bindArgument delegate on
         * pramData, so both sides find the same Bundle entry.
         */
        var PARAM_DATA = "param_data"
        /**
         * Stores the bean as a Serializable argument; creating the fragment another way leaves
         * pramData with no argument to read.
         */
        fun newInstance(p: CommonWebBean) = CommonWebViewFragment().apply {
            arguments = Bundle().apply {  putSerializable(PARAM_DATA, p)}
        }
    }
    /**
     * Both values keep these defaults until the page calls toTestLookParse with JSON that parses;
     * a failed parse leaves the last values in place.
     */
    var errorNum = 0
    var answerTime = "0"
    /**
     * Read on every WebView callback, so each branch on intoType follows the entry type the
     * fragment was created with.
     */
    val pramData : CommonWebBean by bindArgument(PARAM_DATA)
     /***
     * 添加监听
     */
    private fun initListener() {
        // The two listeners are attached for every entry type; only the mock exam transcript
        // branch makes ll_bottom_bar visible.
        requireView().findViewById<TextView>(R.id.btnAnswerStatisticsLookAll).apply {
            setOnClickListener(LookAllClickListener(this, 600,this@CommonWebViewFragment))
        }
        requireView().findViewById<TextView>(R.id.btnAnswerStatisticsLookWrong).apply {
            setOnClickListener(LookWrongClickListener(this, 600,this@CommonWebViewFragment))
        }
    }

    /**
     * 初始化web view,加载页面
     */
    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun setWebViewPageContent() {
        // Runs first so the shared WebView settings are in place before any URL is loaded.
        X5WebUtils.initWebView(requireView().findViewById(R.id.webView))
        // A color of 0 is fully transparent ARGB, so encyclopedia pages show what lies behind the
        // WebView; every other type gets the F7F7F7 background.
        if(pramData.intoType == EnterWebEnum.ENTER_FROM_ENCYCLOPEDIA_WORDS.type){ //百科词条
            requireView().findViewById<WebView>(R.id.webView).setBackgroundColor(0)
        }else{
            requireView().findViewById<WebView>(R.id.webView).setBackgroundResource(R.color.color_F7F7F7)
        }
        // A type with no matching branch loads nothing, yet still gets the bridge and both clients
        // installed below. A missing member id becomes an empty value, so a study plan with tid 5
        // loads "studyPlan?userId=&planId=5".
        when (pramData.intoType) {
            EnterWebEnum.ENTER_FROM_EXAM_PARSING.type -> { //考试解析
                // WRAP_CONTENT height lets the WebView grow to the parsing page's own height
                // instead of filling its parent.
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                requireView().findViewById<WebView>(R.id.webView).layoutParams = layoutParams
                requireView().findViewById<WebView>(R.id.webView)
                    .loadUrl(
                        UrlConfig.getTopicUrl(
                            "topic-analysis?tid=${pramData.tid}&userId=${UserInfoInstance.instance.userInfo?.memberId
                                ?: ""}"))
            }
            EnterWebEnum.ENTER_FROM_ENCYCLOPEDIA_WORDS.type -> {//百科词条
                // The string template turns a null url into the text "null" rather than throwing.
                requireView().findViewById<WebView>(R.id.webView).loadUrl("${pramData?.url}")
            }
            EnterWebEnum.ENTER_FROM_STUDY_PLAN.type -> {//学习计划
                requireView().findViewById<WebView>(R.id.webView)
                    .loadUrl(
                        UrlConfig.getTopicUrl(
                            "studyPlan?userId=${UserInfoInstance.instance.userInfo?.memberId
                                ?: ""}&planId=${pramData.tid}"))
            }
            EnterWebEnum.ENTER_FROM_MOCK_EXAM_TRANSCRIPT.type -> {//模考成绩单
                // Only this type shows the bottom bar that holds the look-all and look-wrong
                // buttons.
                requireView().findViewById<LinearLayout>(R.id.ll_bottom_bar).visibility = View.VISIBLE
                requireView().findViewById<WebView>(R.id.webView)
                    .loadUrl(
                        UrlConfig.getTopicUrl(
                            "mockTestTranscript?userId=${UserInfoInstance.instance.userInfo?.memberId
                            ?: ""}&id=${pramData.tid}"))
            }
            EnterWebEnum.ENTER_FROM_PERSONAL_INFORMATION.type -> {//完善个人信息
                requireView().findViewById<WebView>(R.id.webView)
                    .loadUrl(UrlConfig.getTopicUrl("quiz?userId=${UserInfoInstance.instance.userInfo?.memberId
                        ?: ""}"))
            }
            EnterWebEnum.ENTER_FROM_CLASS_SCHEDULE.type->{//课程表
                // The class schedule url goes through X5WebUtils.loadImg rather than being passed
                // straight to loadUrl.
                X5WebUtils.loadImg(requireView().findViewById<WebView>(R.id.webView),pramData.url)
            }
            EnterWebEnum.ENTER_FROM_HONOR_ROLL.type->{//荣誉榜
                requireView().findViewById<WebView>(R.id.webView).loadUrl(pramData.url)
            }

        }
        //接收h5 js 回调数据
        requireView().findViewById<WebView>(R.id.webView)
            .addJavascriptInterface(MyJavascriptInterface(context, object :
                MyJavascriptInterface.OnJavascriptClickListener {
                // Finishes the whole host activity, not just this fragment, so every screen that
                // embeds it closes along with the page.
                override fun closeActivity() {
                    // The host may also be the question screen that embeds this page (type 1).
                    activity?.finish()
                }

                // The page supplies the url that the success dialog is given.
                override fun toGetPlan(url: String) {
                    showReceiveStudyPlanDialog(url)
                }

                override fun toHotKeyPage(url: String) {
                    // Hands the page's link on as "into_url", marked with the encyclopedia entry
                    // type, to a new ZhaoWikiActivity.
                    val bundle = Bundle()
                    bundle.putInt(
                        "into_type",
                        EnterWebEnum.ENTER_FROM_ENCYCLOPEDIA_WORDS.type
                    )
                    bundle.putString("into_url", url)
                    startActivity(ZhaoWikiActivity::class.java, bundle)
                }

                override fun toTestLookParse(json: String) {
                    // Gson returns null for empty input, so reading errorNum then throws and that
                    // case lands in the catch too, as does malformed JSON.
                    try {
                        val gson = Gson()
                        val bean = gson.fromJson(json, LookParseForTestBean::class.java)
                        errorNum = bean.errorNum
                        answerTime = bean.answerTime
                    } catch (e: Exception) {

                    }
                }
            }), "android")
        // Progress indicators follow the same split everywhere: honor roll uses circleProgress
        // inside flLoading, every other type uses progressBar.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            @SuppressLint("SetJavaScriptEnabled")
            override fun shouldOverrideUrlLoading(
                view: com.tencent.smtt.sdk.WebView,
                url: String
            ): Boolean {
                // Returning false lets the WebView load each navigation itself, inside this same
                // view.
                return false
            }

            // The honor-roll circle is pushed to 100 before its overlay is hidden, whatever the
            // last reported progress was.
            override fun onPageFinished(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (pramData.intoType == EnterWebEnum.ENTER_FROM_HONOR_ROLL.type) {
                    requireView().findViewById<CircleProgress>(R.id.circleProgress)?.setProgress(100f)
                    requireView().findViewById<FrameLayout>(R.id.flLoading)?.visibility = View.GONE
                }else{
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                }
            }

            // Load failures clear the indicators the same way a finished page does, so no spinner
            // stays up.
            override fun onReceivedError(
                p0: com.tencent.smtt.sdk.WebView?,
                p1: com.tencent.smtt.export.external.interfaces.WebResourceRequest?,
                p2: com.tencent.smtt.export.external.interfaces.WebResourceError?
            ) {
                super.onReceivedError(p0, p1, p2)
                if (pramData.intoType == EnterWebEnum.ENTER_FROM_HONOR_ROLL.type) {
                    requireView().findViewById<CircleProgress>(R.id.circleProgress)?.setProgress(100f)
                    requireView().findViewById<FrameLayout>(R.id.flLoading)?.visibility = View.GONE
                }else{
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                }
                // An encyclopedia page that fails gets the back view from its ZhaoWikiActivity
                // host and drops its transparent background for the solid gray one.
                if (pramData.intoType == EnterWebEnum.ENTER_FROM_ENCYCLOPEDIA_WORDS.type){
                    activity?.let {
                        (it as? ZhaoWikiActivity)?.showBackView(true)
                        requireView().findViewById<WebView>(R.id.webView).setBackgroundResource(R.color.color_F7F7F7)
                    }
                }
            }

            // Only three entry types react here: personal information and study plan talk to a
            // CommonWebViewActivity host, encyclopedia words to a ZhaoWikiActivity host; the as?
            // casts make a different host a no-op.
            override fun onReceivedHttpError(
                p0: com.tencent.smtt.sdk.WebView?,
                p1: com.tencent.smtt.export.external.interfaces.WebResourceRequest?,
                p2: com.tencent.smtt.export.external.interfaces.WebResourceResponse?
            ) {
                super.onReceivedHttpError(p0, p1, p2)
                if (pramData.intoType == EnterWebEnum.ENTER_FROM_HONOR_ROLL.type) {
                    requireView().findViewById<CircleProgress>(R.id.circleProgress)?.setProgress(100f)
                    requireView().findViewById<FrameLayout>(R.id.flLoading)?.visibility = View.GONE
                }else{
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                }
                if (pramData.intoType == EnterWebEnum.ENTER_FROM_PERSONAL_INFORMATION.type
                    ||pramData.intoType == EnterWebEnum.ENTER_FROM_STUDY_PLAN.type){
                    // A null response gives a null status code, which is not 200, so that case
                    // shows the back view; so does a 404, for example.
                    if(p2?.statusCode == 200){
                        activity?.let {
                            (it as? CommonWebViewActivity)?.showBackView(false)
                        }
                    }else{
                        activity?.let {
                            (it as? CommonWebViewActivity)?.showBackView(true)
                        }
                    }
                }else if(pramData.intoType == EnterWebEnum.ENTER_FROM_ENCYCLOPEDIA_WORDS.type){
                    if(p2?.statusCode == 200){
                        activity?.let {
                            (it as? ZhaoWikiActivity)?.showBackView(false)
                        }
                    }else{
                        activity?.let {
                            (it as? ZhaoWikiActivity)?.showBackView(true)
                        }
                    }
                }
            }

            // Resets the indicator for each new load, so a later navigation starts again from an
            // empty circle or a visible bar.
            override fun onPageStarted(
                view: com.tencent.smtt.sdk.WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                if (pramData.intoType == EnterWebEnum.ENTER_FROM_HONOR_ROLL.type) {
                    requireView().findViewById<CircleProgress>(R.id.circleProgress)?.setProgress(0f)
                    requireView().findViewById<FrameLayout>(R.id.flLoading)?.visibility = View.VISIBLE
                }else{
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
                }
                LogUtil.e(TAG,url)
            }
        }
        // Alerts keep the default handling, confirms get a native dialog, and prompts are answered
        // at once.
        requireView().findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                p0: com.tencent.smtt.sdk.WebView?,
                p1: String?,
                p2: String?,
                p3: JsResult?
            ): Boolean {
                return super.onJsAlert(p0, p1, p2, p3)
            }
            override fun onJsConfirm(
                p0: com.tencent.smtt.sdk.WebView?,
                p1: String?,
                p2: String?,
                p3: JsResult?
            ): Boolean {
                // OK confirms and Cancel or dismissing cancels, so the page's confirm() always
                // gets an answer; the title is the fixed word "Confirm" and the message is the
                // page's text.
                val dialog =  AlertDialog.Builder(context)
                    .setTitle("Confirm")
                    .setMessage(p2)
                    .setPositiveButton(Tools.getString(R.string.common_str_ok)) { _, _ -> p3?.confirm() }
                    .setNegativeButton(Tools.getString(R.string.common_str_cancel)) { _, _ -> p3?.cancel() }
                    .setOnCancelListener { p3?.cancel() }
                dialog.show()
                // Returning true tells the WebView the app owns this dialog and will deliver the
                // result through p3.
                return true
            }
            override fun onJsPrompt(
                p0: com.tencent.smtt.sdk.WebView?,
                p1: String?,
                p2: String?,
                p3: String?,
                p4: JsPromptResult?
            ): Boolean {
                // Confirms the prompt with no input value before handing it to the default
                // handler.
                p4?.confirm()
                return super.onJsPrompt(p0, p1, p2, p3, p4)
            }
            // p1 is the 0 to 100 load progress; it goes to the circle as a float or to the bar as
            // is.
            override fun onProgressChanged(p0: com.tencent.smtt.sdk.WebView?, p1: Int) {
                super.onProgressChanged(p0, p1)
                if (pramData.intoType == EnterWebEnum.ENTER_FROM_HONOR_ROLL.type) {
                    requireView().findViewById<CircleProgress>(R.id.circleProgress)?.setProgress(p1.toFloat())
                }else{
                    requireView().findViewById<ProgressBar>(R.id.progressBar)?.progress = p1
                }
            }
            override fun onReceivedTitle(p0: com.tencent.smtt.sdk.WebView?, p1: String?) {
                super.onReceivedTitle(p0, p1)
            }
        }
    }

    //领取学习计划
    private fun showReceiveStudyPlanDialog(url:String) {
        // The dialog gets the url from the page, and its negative button only dismisses it.
        ReceiveStudyPlanSuccessDialog.Builder(context).setUrl(url)
            .setNegativeButton { dialog, which ->
                if (dialog != null) {
                    dialog.dismiss()
                }
            }.create().show()
    }

    /**
     * The WebView is set up before the button listeners; both look views up through requireView,
     * so this must run once the layout exists.
     */
    override fun init() {
        setWebViewPageContent()
        initListener()
    }

    override fun initData() {

    }

    /**
     * Both the WebView and the loading widgets looked up above come from this layout.
     */
    override fun initLayoutResID(): Int {
        return R.layout.fragment_web_view
    }
    override fun onDestroyView() {
        // The page stops loading and sends no more callbacks once its view is gone.
        requireView().findViewById<WebView>(R.id.webView).destroy()
        // Destroying the WebView first, before super.onDestroyView, keeps requireView able to find
        // it.
        super.onDestroyView()
    }
}
