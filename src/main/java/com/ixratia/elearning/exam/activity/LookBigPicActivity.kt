/*
 * Shows a full-screen pager of images from URLs in the launch intent, with an optional caption per
 * page and a fade-out on close. The pager adapter receives mHandler and reports each page's load
 * result by position, which the handler records in initialedPositions. Loading state is shown on
 * one shared FrameLayout overlay whose image is either a gif spinner or an error picture. Both the
 * handler and onPageSelected choose the overlay's content from that array and curPosition. When
 * titles are present, the caption is rewritten on every page change as an option letter plus that
 * page's title.
 */
package com.ixratia.elearning.exam.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.widget.MyPageTransformer
import com.ixratia.elearning.sdk.manager.glide.GlideManger
import com.ixratia.elearning.exam.adapter.ImagePagerAdapter
import com.ixratia.elearning.exam.widget.PhotoViewPager
import com.hty.common_lib.base.activity.BaseActivity
import com.rd.PageIndicatorView

/**
 * 查看大图
 */
class LookBigPicActivity : BaseActivity(),
    ViewPager.OnPageChangeListener {
    /**
     * Optional captions, matched to images by index; null when the launch used a start form
     * without titles.
     */
    private var title: ArrayList<String>? = null
    private var images: ArrayList<String>? = null
    private var index = 0
    /**
     * Load state per page: -1 until loaded, the page's own index once loaded, and -2 after a
     * failure.
     */
    private var initialedPositions: IntArray? = null
    /**
     * Page on screen; load results for other pages only update the array and leave the overlay
     * alone.
     */
    private var curPosition = 0

    companion object{
        private const val VALUE_STRING_PICTURE_NAME = "picture_name_key"
        private const val VALUE_STRING_PICTURE_URLS = "picture_urls_key"
        const val VALUE_INTEGER_CURRENT_POSITION_KEY = "current_position"

        const val VALUE_INTEGER_LOAD_IMG_SUCCESS = 1000
        const val VALUE_INTEGER_LOAD_IMG_FAIL = 2000

        /**
         * Wraps one URL in a list and opens it at page 0, without titles.
         */
        fun start(context: Context, url: String){
            val urlList = ArrayList<String>()
            urlList.add(url)
            start(context,urlList,0);
        }
        @JvmOverloads
        fun start(context: Context, urls: ArrayList<String>, index: Int){
            val intent = Intent(context, LookBigPicActivity::class.java)
            intent.putExtra(VALUE_STRING_PICTURE_URLS, urls)
            intent.putExtra(VALUE_INTEGER_CURRENT_POSITION_KEY, index)
            context.startActivity(intent)
        }
        @JvmOverloads
        fun start(context: Context, urls: ArrayList<String>, title: ArrayList<String>, index: Int)
        {
            val intent = Intent(context, LookBigPicActivity::class.java)
            intent.putExtra(VALUE_STRING_PICTURE_URLS, urls)
            intent.putExtra(VALUE_STRING_PICTURE_NAME, title)
            intent.putExtra(VALUE_INTEGER_CURRENT_POSITION_KEY, index)
            context.startActivity(intent)
        }
    }

    /**
     * Created with no looper, so it binds to the thread building the activity and handles load
     * results on the UI thread.
     */
    private val mHandler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                VALUE_INTEGER_LOAD_IMG_SUCCESS -> {
                    val position = msg.data.getInt(VALUE_INTEGER_CURRENT_POSITION_KEY)
                    occupyOnePosition(position)
                    //如果刚刚才加载完成的图片就是当前查看的图片，则隐藏加载动画
                    if (position == this@LookBigPicActivity.curPosition) {
                        hideLoadingAnimation()
                    }
                }
                VALUE_INTEGER_LOAD_IMG_FAIL -> {
                    val position = msg.data.getInt(VALUE_INTEGER_CURRENT_POSITION_KEY)
                    // Marked as failed so that selecting this page later shows the error image.
                    initialedPositions!![position] = -2
                    //图片加载失败时，如果是当前页则隐藏加载动画，然后显示加载失败图片
                    if (position == this@LookBigPicActivity.curPosition) {
                        hideLoadingAnimation()
                        // Only shown for the current page, since the error image sits on the
                        // shared loading overlay.
                        showErrorLoading()
                    }
                }
            }
            // False lets Handler.handleMessage run too, which does nothing by default.
            return false
        }
    })

    /**
     * 隐藏Loading
     */
    private fun hideLoadingAnimation() {
        // Cancels any view animation on the overlay image before hiding the whole frame.
        releaseResource()
        findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
    }
    /**
     * 将所有图片位置初始化为未加载（-1）
     */
    private fun initInitialedPositions() {
        // Reset to -1 because the default 0 would count page 0 as loaded.
        for (i in initialedPositions!!.indices) {
            initialedPositions!![i] = -1
        }
    }
    /**
     * 图片加载完成后调用该函数将对应的图片位置标记为已被占用，表明该图片已加载
     */
    private fun occupyOnePosition(position: Int) {
        // The position is stored as the marker, so a loaded page 4 has slot 4 and onPageSelected
        // tests slot == position.
        initialedPositions!![position] = position
    }
    /**
     * 释放动画相关资源
     */
    private fun releaseResource() {
        // Cancels the Animation attached to the overlay image, if any; the image content is left
        // for the caller to replace.
        val ivPhotoLoading = findViewById<ImageView>(R.id.ivPhotoLoading)
        val animation = ivPhotoLoading.animation
        if (animation != null) {
            animation.cancel()
        }

    }
    /**
     * 图片加载失败时显示加载失败图片
     */
    private fun showErrorLoading() {
        // Swaps in the error picture and makes the frame visible again, since the failure handler
        // hides it just before calling this.
        releaseResource()
        findViewById<ImageView>(R.id.ivPhotoLoading).setImageResource(com.ixratia.elearning.R.mipmap.load_error)
        findViewById<FrameLayout>(R.id.flLoading).visibility = View.VISIBLE
    }
    /**
     * 显示Loading
     */
    private fun showLoadingAnimation() {
            // The gif is loaded into the overlay image through GlideManger each time a
            // still-loading page is shown, and then the frame is made visible.
            GlideManger.getInstance().showGif(context, findViewById<ImageView>(R.id.ivPhotoLoading),com.ixratia.elearning.R.drawable.img_loading)
            findViewById<FrameLayout>(R.id.flLoading).visibility = View.VISIBLE
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_look_big_pic
    }

    /**
     * Every close, including the one from init on an empty list, uses a silent enter and a
     * fade-out exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_silent,com.ixratia.elearning.R.anim.common_fade_out)
    }
    /**
     * The state array and the first caption are set before the adapter receives mHandler, and the
     * page listener is added last so the jump to index does not fire onPageSelected.
     */
    override fun init() {
        //设置沉浸式样式
        setStatus()

        val indicator = findViewById<PageIndicatorView>(R.id.pvImageIndicator)
        val vpImagePager = findViewById<PhotoViewPager>(R.id.vpImagePager)
        indicator.setViewPager(vpImagePager)
        title = intent.getStringArrayListExtra(VALUE_STRING_PICTURE_NAME)
        images = intent.getStringArrayListExtra(VALUE_STRING_PICTURE_URLS)
        index = intent.getIntExtra(VALUE_INTEGER_CURRENT_POSITION_KEY, 0)
        initialedPositions = IntArray(images!!.size)
        if (!title.isNullOrEmpty()){
            // The caption pairs an option letter with a title, for example page 0 with title "x"
            // gives "A.x"; it is the caption of the page the pager opens at.
            findViewById<TextView>(R.id.tvOption).text = "${getMineAnswer(index)}.${title!![index]}"
        }
        initInitialedPositions()
        if (initialedPositions != null && initialedPositions!!.isNotEmpty()) {
            // curPosition is still 0 here and every slot is -1, so the spinner shows whenever
            // there is at least one image.
            if (initialedPositions!![curPosition] != curPosition) {
                //显示加载动画
                showLoadingAnimation()
            }
        }
        if (images == null || images!!.isEmpty()) {
            // finish() only schedules the close; the pager setup below still runs without an
            // adapter.
            finish()
        } else {
            val pagerAdapter = ImagePagerAdapter(this, images ,mHandler)
            vpImagePager.adapter = pagerAdapter
        }
        vpImagePager.currentItem = index
        // Taken from the pager so that it matches the page actually shown after the jump.
        curPosition = vpImagePager.currentItem
        vpImagePager.setPageTransformer(true, MyPageTransformer())
        // Every page stays instantiated, so results can arrive for pages the user is not viewing;
        // ViewPager raises 0 to its minimum of 1.
        vpImagePager.offscreenPageLimit = if (images.isNullOrEmpty()) 0 else images!!.size
        setListener()
    }


    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * -2 shows the error picture, any other value not equal to position (that is, -1) shows the
     * gif, and a slot equal to position hides the overlay.
     */
    override fun onPageSelected(position: Int) {
        curPosition = position
        if (initialedPositions!![position] == -2) {
            showErrorLoading()
        } else if (initialedPositions!![position] != position) {
            showLoadingAnimation()
        } else {
            hideLoadingAnimation()
        }
        // Pictures without titles (a question's own images) carry no caption. It throws if title
        // has fewer entries than images.
        if (!title.isNullOrEmpty()) findViewById<TextView>(R.id.tvOption).text = "${getMineAnswer(position)}.${title?.get(position)}"

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    protected fun setListener() {
        findViewById<PhotoViewPager>(R.id.vpImagePager).addOnPageChangeListener(this)
    }

    /**
     * Maps pages 0 to 6 to the letters A to G, and any other page to an empty string, so page 7
     * with title "x" is captioned ".x".
     */
    fun getMineAnswer(pos: Int): String? {
        return when (pos) {
            0 -> {
                "A"
            }
            1 -> {
                "B"
            }
            2 -> {
                "C"
            }
            3 -> {
                "D"
            }
            4 -> {
                "E"
            }
            5 -> {
                "F"
            }
            6 -> {
                "G"
            }
            else -> ""
        }
    }
}
