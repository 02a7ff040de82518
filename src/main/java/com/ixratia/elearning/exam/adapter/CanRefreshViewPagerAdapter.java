/*
 * Builds each page's QuestionsFragment from one ExamCardBeanItem. The item, position, total count,
 * mode, title and chapter id are passed to it as a Gson JSON string. A refresh takes two steps:
 * setNewListItemData swaps the list, then setNewFragments removes every fragment tagged so far and
 * notifies the pager. Because getItemPosition always returns POSITION_NONE, the pager then builds
 * every page again from the new list. The hosting activity receives answer changes only if it
 * implements the fragment listener interfaces.
 */
package com.ixratia.elearning.exam.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.ixratia.elearning.exam.bean.ExamCardBeanItem;
import com.ixratia.elearning.exam.bean.ExamParamData;
import com.ixratia.elearning.exam.fragment.QuestionsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One QuestionsFragment per answer-card item of the old answer sheet; setNewFragments drops the
 * pages made so far so that they are built again from the current list.
 */
public class CanRefreshViewPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private final Activity mActivity;
    /**
     * Holds the tags of every page instantiated so far, so setNewFragments can find their
     * fragments. The same tag may appear more than once, because instantiateItem adds one on every
     * call.
     */
    private final List<String> mTags = new ArrayList<>();
    private List<ExamCardBeanItem> mData;
    private final int mModel;
    private final String mTitle;
    private final String mChapterId;

    public CanRefreshViewPagerAdapter(FragmentManager fm, Activity activity, List<ExamCardBeanItem> data,
                                      int model, String title, String chapterId) {
        super(fm);
        mFragmentManager = fm;
        mActivity = activity;
        mData = data;
        mModel = model;
        // A null title or chapter id becomes an empty string before it is stored.
        mTitle = title == null ? "" : title;
        mChapterId = chapterId == null ? "" : chapterId;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount is passed as the total, so each page knows the size of the list it was built
        // from.
        ExamParamData param = new ExamParamData(mData.get(position), getCount(), position, mModel, mTitle, mChapterId);
        QuestionsFragment fragment = new QuestionsFragment(new Gson().toJson(param));
        // the sheet hears each answer given or taken back on a page
        if (mActivity instanceof QuestionsFragment.OnModifyQuestionListener)
            fragment.setModifyQuestionListener((QuestionsFragment.OnModifyQuestionListener) mActivity);
        if (mActivity instanceof QuestionsFragment.OnUnSelectQuestionListener)
            fragment.setUnSelectQuestionListener((QuestionsFragment.OnUnSelectQuestionListener) mActivity);
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes notifyDataSetChanged treat every page as removed.
        // FragmentPagerAdapter would still reattach a fragment found under its old tag, which is
        // why setNewFragments removes those fragments first.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Built in the same form FragmentPagerAdapter uses to tag its fragments; getItemId returns
        // the position by default.
        mTags.add("android:switcher:" + container.getId() + ":" + getItemId(position));
        return super.instantiateItem(container, position);
    }

    public void setNewFragments() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (String tag : mTags) {
            Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // Runs the removal synchronously, so the fragments are gone before notifyDataSetChanged
        // below asks for pages. It also does not throw if the state has already been saved.
        transaction.commitNowAllowingStateLoss();
        // Clearing the tags lets the next round collect only the tags of the rebuilt pages.
        mTags.clear();
        notifyDataSetChanged();
    }

    public void setNewListItemData(List<ExamCardBeanItem> data) {
        // Only replaces the list; pages are rebuilt once setNewFragments is called afterwards.
        mData = data;
    }
}
