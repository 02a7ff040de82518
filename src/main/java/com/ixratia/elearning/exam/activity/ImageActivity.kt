/*
 * Shows a full-screen pager of images from a URL list passed in the launch intent, with one
 * rotating overlay image that reflects the load state of whichever page is showing. The pager
 * adapter is handed mHandler, and load results come back as messages carrying a page position. The
 * handler records each result in initialedPositions and changes the overlay only if that page is
 * current. onPageSelected reads the same array when the user swipes, so the overlay is rebuilt
 * from recorded state. init sizes and resets the array before the adapter is attached, because the
 * messages index into it.
 */
package com.ixratia.elearning.exam.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.widget.MyPageTransformer
import com.ixratia.elearning.exam.adapter.ImagePagerAdapter
import com.ixratia.elearning.exam.widget.PhotoViewPager
import com.hty.common_lib.base.activity.BaseActivity
import com.rd.PageIndicatorView

class ImageActivity : BaseActivity(),
    ViewPager.OnPageChangeListener {
    /**
     * Image URLs from the launch intent; null when the extra was absent.
     */
    private var images: ArrayList<String>? = null
    /**
     * Page requested by the caller; it is handed to the pager, and curPosition is read back from
     * the pager afterwards.
     */
    private var index = 0
    /**
     * Per-page load state: slot i holds i once page i has loaded, -2 if it failed, and -1 until
     * then. The arrays length always equals the number of image URLs.
     */
    private var initialedPositions: IntArray? = null
    /**
     * Page currently on screen; each load result's position is compared with it to decide whether
     * the overlay must change.
     */
    private var curPosition = 0
   /**
    * Rotation animator for the loading image, created on the first showLoadingAnimation and then
    * restarted or cancelled rather than rebuilt.
    */
   private var  objectAnimator: ObjectAnimator? = null



    companion object {
        private const val VALUE_STRING_PICTURE_URLS = "picture_urls_key"
        const val VALUE_INTEGER_CURRENT_POSITION_KEY = "current_position"

        const val VALUE_INTEGER_LOAD_IMG_SUCCESS = 1000
        const val VALUE_INTEGER_LOAD_IMG_FAIL = 2000

        /**
         * Single-image shortcut: wraps the URL in a one-element list and opens it at page 0.
         */
        fun start(context: Context, url: String) {
            val urlList = ArrayList<String>(1)
            urlList.add(url)
            start(context, urlList, 0)
        }

        @JvmOverloads
        fun start(context: Context, urls: ArrayList<String>?, index: Int = 0) {
            val intent = Intent(context, ImageActivity::class.java)
            intent.putExtra(VALUE_STRING_PICTURE_URLS, urls)
            intent.putExtra(VALUE_INTEGER_CURRENT_POSITION_KEY, index)
            context.startActivity(intent)
        }
    }

    /**
     * Handler(Callback) with no looper binds to the thread constructing the activity, so load
     * results are handled on the UI thread where views can be changed.
     */
    private val mHandler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                VALUE_INTEGER_LOAD_IMG_SUCCESS -> {
                    val position = msg.data.getInt(VALUE_INTEGER_CURRENT_POSITION_KEY)
                    occupyOnePosition(position)
                    //如果刚刚才加载完成的图片就是当前查看的图片，则隐藏加载动画
                    if (position == this@ImageActivity.curPosition) {
                        hideLoadingAnimation()
                    }
                }
                VALUE_INTEGER_LOAD_IMG_FAIL -> {
                    val position = msg.data.getInt(VALUE_INTEGER_CURRENT_POSITION_KEY)
                    // Marked as failed so that selecting this page later shows the error image.
                    initialedPositions!![position] = -2
                    //图片加载失败时，如果是当前页则隐藏加载动画，然后显示加载失败图片
                    if (position == this@ImageActivity.curPosition) {
                        hideLoadingAnimation()
                        showErrorLoading()
                    }
                }
            }
            // Returning false lets the handler's own handleMessage run as well, which does nothing
            // by default.
            return false
        }
    })

    /**
     * 隐藏Loading
     */
    private fun hideLoadingAnimation() {
        // Stops the spinner first so that a hidden overlay leaves no animation running.
        releaseResource()
        val ivPhotoLoading = findViewById<ImageView>(R.id.ivPhotoLoading)
        ivPhotoLoading.setVisibility(View.GONE)
    }
    /**
     * 将所有图片位置初始化为未加载（-1）
     */
    private fun initInitialedPositions() {
        // Every slot starts at -1 rather than the default 0, because 0 would read as page 0
        // loaded.
        for (i in initialedPositions!!.indices) {
            initialedPositions!![i] = -1
        }
    }
    /**
     * 图片加载完成后调用该函数将对应的图片位置标记为已被占用，表明该图片已加载
     */
    private fun occupyOnePosition(position: Int) {
        // Storing the position itself, not a flag, lets onPageSelected test loaded as slot ==
        // position; for page 3 the slot becomes 3.
        initialedPositions!![position] = position
    }
    /**
     * 释放动画相关资源
     */
    private fun releaseResource() {
        // Cancels both the property animator and any view Animation on the overlay, so the overlay
        // stops whichever of them is running.
        if (objectAnimator != null) {
            objectAnimator?.cancel()
        }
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
        // Made visible first, so this also works right after hideLoadingAnimation has set the
        // overlay GONE.
        val ivPhotoLoading = findViewById<ImageView>(R.id.ivPhotoLoading)
        ivPhotoLoading.setVisibility(View.VISIBLE)
        releaseResource()
        findViewById<ImageView>(R.id.ivPhotoLoading).setImageResource(com.ixratia.elearning.R.mipmap.load_error)
    }
    /**
     * 显示Loading
     */
    private fun showLoadingAnimation() {
        val ivPhotoLoading = findViewById<ImageView>(R.id.ivPhotoLoading)
        ivPhotoLoading.setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.ivPhotoLoading).setImageResource(com.ixratia.elearning.R.drawable.load)
        // Rotates the overlay from 0 to 360 degrees every 2000 ms without end; setAutoCancel(true)
        // makes a new start cancel any other running ObjectAnimator on the same view and property.
        if (objectAnimator == null) {
            objectAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivPhotoLoading), "rotation", 0f, 360f)
            objectAnimator?.setDuration(2000)
            objectAnimator?.setRepeatCount(ValueAnimator.INFINITE)
            objectAnimator?.setAutoCancel(true)
        }
        objectAnimator?.start()

    }


    override fun initLayoutResID(): Int {
        return R.layout.activity_image
    }

    /**
     * The load-state array is sized and reset before the adapter gets mHandler, and the listener
     * is registered last so the initial jump to index does not call onPageSelected.
     */
    override fun init() {
        //设置沉浸式样式
        setStatus()

        val indicator = findViewById<PageIndicatorView>(R.id.pvImageIndicator)
        val vpImagePager = findViewById<PhotoViewPager>(R.id.vpImagePager)
        indicator.setViewPager(vpImagePager)
        images = intent.getStringArrayListExtra(VALUE_STRING_PICTURE_URLS)
        index = intent.getIntExtra(VALUE_INTEGER_CURRENT_POSITION_KEY, 0)
        // Sized from the URL list before the empty check below; a missing extra gives an empty
        // array so that finish() is still reached.
        initialedPositions = IntArray(images?.size ?: 0)
        initInitialedPositions()
        if (initialedPositions != null && initialedPositions!!.size > 0) {
            // curPosition still holds its initial 0 here and every slot was just set to -1, so
            // this shows the spinner whenever the list is non-empty.
            if (initialedPositions!![curPosition] != curPosition) {
                //显示加载动画
                showLoadingAnimation()
            }
        }
        // finish() does not stop this method; the remaining pager setup still runs, with no
        // adapter attached.
        if (images == null || images!!.isEmpty()) {
            finish()
        } else {
            val pagerAdapter = ImagePagerAdapter(this, images ,mHandler)
            vpImagePager.adapter = pagerAdapter
        }
        vpImagePager.currentItem = index
        // Read back from the pager so that curPosition matches the page actually shown.
        curPosition = vpImagePager.currentItem
        vpImagePager.setPageTransformer(true, MyPageTransformer())
        // Keeping every page alive means pages beyond the neighbours are created up front rather
        // than rebuilt on swipe; ViewPager raises 0 to its minimum of 1.
        vpImagePager.offscreenPageLimit = if (images == null || images!!.isEmpty()) 0 else images!!.size

        setListener()
    }


    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Rebuilds the shared overlay from recorded state: -2 shows the error image, -1 shows the
     * spinner, and a slot equal to position hides it; for example, selecting page 2 while slot 2
     * holds 2 hides the overlay.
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
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    protected fun setListener() {
        findViewById<PhotoViewPager>(R.id.vpImagePager).addOnPageChangeListener(this)
    }
}
