/*
 * Feeds a ViewPager one page per entry of mData: entries whose type is 2 become a VideoFragment,
 * and all others become a PhotoFragment, each given the entry's url and position. Photo urls
 * without "http" are resolved through UrlConfig.getImageUrl. Each instantiateItem call records a
 * tag and forces the fragment visible. Because getItemPosition reports POSITION_NONE,
 * notifyDataSetChanged rebuilds every page.
 */
package com.ixratia.elearning.answer.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixratia.elearning.answer.bean.ImageOrVideoBean
import com.ixratia.elearning.answer.bean.VideoOrImgType
import com.ixratia.elearning.answer.fragment.PhotoFragment
import com.ixratia.elearning.answer.fragment.VideoFragment
import com.ixratia.elearning.cc.common.UrlConfig
import java.util.ArrayList

class ImageOrVideoAdapter(fm: FragmentManager, val activity: Activity, val mData: List<VideoOrImgType>?) : FragmentPagerAdapter(fm) {

    /**
     * Holds names in the "android:switcher:viewId:itemId" form, with one name appended on each
     * instantiateItem call, so a revisited page adds the same name again.
     */
    private val tags = ArrayList<String>()
    private val fragmentManager: FragmentManager = fm


    override fun getCount(): Int {
        // A null list yields zero pages.
        return mData?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mData?.get(position)?.url
    }


    // Returns a video fragment for video items, otherwise a photo fragment
    override fun getItem(position: Int): Fragment {
        val type = mData?.get(position)
        return if (type?.type == 2) {
            VideoFragment.newInstance(ImageOrVideoBean(type.url, position))
        } else PhotoFragment.newInstance(ImageOrVideoBean(if (type?.url!!.contains("http")) type.url else UrlConfig.getImageUrl(type?.url), position))
    }

    /**
     * 记录fragment的tag，并显示已实例化的fragment
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        tags.add(makeFragmentName(container.id, getItemId(position)))
        val obj = super.instantiateItem(container, position)
        val fragment = obj as Fragment
        // Showing the fragment stops a reattached fragment that was hidden earlier from staying
        // hidden; the allow-state-loss commit avoids an exception when this runs after state was
        // saved.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }

    override fun getItemPosition(obj: Any): Int {
        // Every page counts as changed, so the pager destroys and re-creates all pages on a data
        // change.
        return FragmentPagerAdapter.POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }
}
