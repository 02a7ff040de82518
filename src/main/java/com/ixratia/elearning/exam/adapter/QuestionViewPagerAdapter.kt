/*
 * Builds one QuestionPracticeFragment per ExamCardBeanItem. Each item is wrapped with its position
 * and the model value in a QAPracticeBean, and the activity is registered as the fragment's modify
 * listener. Every instantiated page's fragment tag is recorded. setNewFragments removes those
 * fragments and notifies the pager, and because getItemPosition returns POSITION_NONE every page
 * is rebuilt. To change the questions, call setNewListItemData first and then setNewFragments.
 */
package com.ixratia.elearning.exam.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.ixratia.elearning.answer.bean.QAPracticeBean
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.bean.ExamCardBeanItem
import com.ixratia.elearning.exam.fragment.QuestionPracticeFragment

class QuestionViewPagerAdapter(private val fragmentManager: FragmentManager,private val activity:QuestionPracticeActivity, private  var data: List<ExamCardBeanItem>? ,private  val model:Int) : FragmentPagerAdapter(fragmentManager) {

    private val tags = mutableListOf<String>()

    /**
     * This matches the tag format FragmentPagerAdapter gives its fragments, so findFragmentByTag
     * can find them later.
     */
    private fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return  data?.size ?: 0
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment with the page tag exists yet.
     */
    override fun getItem(position: Int): Fragment {
        val currentItem = data?.get(position)
        val netBean = QAPracticeBean(currentItem,position,model)
        val fragment =  QuestionPracticeFragment.newInstance(netBean)
        fragment?.setModifyQuestionListener(activity)
        return  fragment
    }

    override fun getPageTitle(position: Int): CharSequence? =  data?.get(position)?.chapterName

    /**
     * Every page is reported as changed, so notifyDataSetChanged destroys and re-instantiates all
     * of them.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getItemId defaults to the position, so page 3 is recorded as "android:switcher:" +
        // container id + ":3".
        tags?.add(makeFragmentName(container.id, getItemId(position)))
        val fragment =  super.instantiateItem(container, position) as Fragment
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        return fragment
    }

    fun setNewFragments(){
        //移除已缓存的fragment，使页面按新数据重新创建
        if(tags!=null) {
            // All recorded fragments are removed in one transaction, and the removal runs at once
            // before the notify. Otherwise instantiateItem would find the old fragment by its tag
            // and reuse it with stale data.
            val fragmentTransaction = fragmentManager.beginTransaction()
            for (i in tags.indices) {
                val fragment = fragmentManager.findFragmentByTag(tags[i])!!
                fragmentTransaction.remove(fragment)
            }
            fragmentTransaction.commit()
            //强制执行
            fragmentManager.executePendingTransactions()
            tags.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Only swaps the list without notifying; setNewFragments does the rebuild.
     */
    fun setNewListItemData(data: List<ExamCardBeanItem>?) {
        this.data = data
    }

}
