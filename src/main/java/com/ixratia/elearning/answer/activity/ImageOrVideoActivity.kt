/*
 * Shows a swipeable full-screen pager of images or videos that arrive through an Intent. The
 * companion `start` methods pack a `VideoOrImgType` list and a starting index into extras. `init`
 * reads them back, closes the screen when the list is empty, and otherwise hands the list to
 * `ImageOrVideoAdapter`. A sticky `HomeListRefreshEvent` then decides whether paging by swipe is
 * allowed, and when its type is 1 it also restores the window decor and status bar.
 */
package com.ixratia.elearning.answer.activity

import android.content.Context
import android.content.Intent

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.ImageOrVideoAdapter
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.answer.widget.MyPageTransformer
import com.ixratia.elearning.event.HomeListRefreshEvent
import com.ixratia.elearning.exam.widget.PhotoViewPager
import com.ixratia.elearning.polyv.util.PolyvScreenUtils
import com.hty.common_lib.base.activity.BaseActivity
import com.rd.PageIndicatorView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ImageOrVideoActivity : BaseActivity() {
    private var images: ArrayList<VideoOrImgType>? = null

    private var index = 0

    override fun initLayoutResID(): Int {
        return R.layout.activity_image
    }

    override fun enableEventBus(): Boolean {
        return true
    }

    override fun init() {
        setStatus()

        findViewById<PageIndicatorView>(R.id.pvImageIndicator).setViewPager(findViewById<PhotoViewPager>(R.id.vpImagePager))
        // The cast is unchecked, and a missing extra gives null rather than an empty list.
        images = intent.getSerializableExtra(VALUE_STRING_PICTURE_URLS) as ArrayList<VideoOrImgType>?
        index = intent.getIntExtra(VALUE_INTEGER_CURRENT_POSITION_KEY, 0)
        // `finish()` does not return from `init`, so the remaining pager setup still runs on an
        // empty list.
        if (images?.isEmpty() == true) {
            finish()
        }
        if (images?.isEmpty() != true) {
            val picViewAdapter = ImageOrVideoAdapter(supportFragmentManager, this, images)
            findViewById<PhotoViewPager?>(R.id.vpImagePager).setAdapter(picViewAdapter)
        }
        // Applied after the adapter is set so that the requested page exists, for example index 2
        // of a five-item list.
        findViewById<PhotoViewPager?>(R.id.vpImagePager).setCurrentItem(index)
        findViewById<PhotoViewPager?>(R.id.vpImagePager).setPageTransformer(true, MyPageTransformer())
        // The limit equals the list size so every page stays loaded, for example 5 items give a
        // limit of 5; a null or empty list gives 0.
        findViewById<PhotoViewPager?>(R.id.vpImagePager).setOffscreenPageLimit(if (images.isNullOrEmpty()) 0 else images?.size ?: 0)//预加载
    }

    /**
     * Because the subscription is sticky, the most recently posted event is delivered as soon as
     * this activity registers, not only events posted later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onScreenEvent(objEvent: HomeListRefreshEvent?) {
        if (objEvent == null) {
            return
        }
        // Type 1 enables swipe scrolling, and any other type disables it.
        findViewById<PhotoViewPager?>(R.id.vpImagePager).setScanScroll(objEvent.type == 1)
        if (objEvent.type == 1) {
            PolyvScreenUtils.setDecorVisible(this)
            setStatus()
        }
    }

    companion object {
        const val VALUE_STRING_PICTURE_URLS: String = "picture_urls_key"

        const val VALUE_INTEGER_CURRENT_POSITION_KEY: String = "current_position"

        /**
         * Wraps the single item in a one-element list, so the pager opens at index 0.
         */
        fun start(context: Context, url: VideoOrImgType) {
            val list: ArrayList<VideoOrImgType> = ArrayList(1)
            list.add(url)
            start(context, list)
        }

        @JvmOverloads
        fun start(context: Context, urls: ArrayList<VideoOrImgType>?, index: Int = 0) {
            val intent: Intent = Intent(context, ImageOrVideoActivity::class.java)
            intent.putExtra(VALUE_STRING_PICTURE_URLS, urls)
            intent.putExtra(VALUE_INTEGER_CURRENT_POSITION_KEY, index)
            context.startActivity(intent)
        }
    }
}
