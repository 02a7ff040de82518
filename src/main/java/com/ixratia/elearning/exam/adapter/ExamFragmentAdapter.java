/*
 * Supplies a ViewPager with one ExamItemFragment per category item. Each fragment is built from
 * the item's list index, the shared category id and that item's id. The constructor and updateData
 * each build a list and pass it to setFragments. setFragments removes the fragments of the current
 * list in a transaction that runs at once, then swaps the list in and notifies. Because
 * getItemPosition always answers POSITION_NONE, every notify makes the pager drop each page and
 * ask getItem again.
 */
package com.ixratia.elearning.exam.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.ixratia.elearning.exam.bean.CateGoryListBeanItem;
import com.ixratia.elearning.exam.bean.CategoryIdTypeBean;
import com.ixratia.elearning.exam.fragment.ExamItemFragment;
import com.hty.common_lib.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamFragmentAdapter extends FragmentPagerAdapter {

  /**
   * Kept so that setFragments can open its own removal transaction outside the constructor.
   */
  private FragmentManager mFragmentManager;
  private ArrayList<Fragment> mFragmentList;

  public ExamFragmentAdapter(FragmentManager fm, ArrayList<CateGoryListBeanItem> mFragmentData,
                             String categoryId) {
    super(fm);
    this.mFragmentManager = fm;
    this.mFragmentList = new ArrayList<>();
    int size = mFragmentData.size();
    for (int index = 0; index < size; index++) {
      CateGoryListBeanItem item = mFragmentData.get(index);
      // The index is the item's place in the list, so the third category gets 2 while the id comes
      // from the item itself.
      ExamItemFragment itemFragment = ExamItemFragment.Companion.newInstance(new CategoryIdTypeBean(index, categoryId, String.valueOf(item.getId())));
      mFragmentList.add(itemFragment);
    }

    setFragments(mFragmentList);
  }

  private void setFragments(ArrayList<Fragment> fragments) {
    try {
      // Guards the first call, when no list has been set yet.
      if (null != mFragmentList) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Fragment f : mFragmentList) {
          ft.remove(f);
        }
        ft.commit();
        // Runs the removal now rather than later, so the old fragments are detached before
        // notifyDataSetChanged asks for pages.
        mFragmentManager.executePendingTransactions();
      }
      mFragmentList = fragments;
      notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getCount() {
    return mFragmentList.size();
  }

  @Override
  public Fragment getItem(int position) {
    return mFragmentList.get(position);
  }

  public void updateData(List<CateGoryListBeanItem> categoryList, String categoryId) {
    // This local list shadows the field; the field changes only inside setFragments.
    ArrayList<Fragment> mFragmentList = new ArrayList<>();
    int size = categoryList.size();
    for (int index = 0; index < size; index++) {
      CateGoryListBeanItem item = categoryList.get(index);
      LogUtil.e("TAG", categoryList.get(index).toString());
      ExamItemFragment itemFragment = ExamItemFragment.Companion.newInstance(new CategoryIdTypeBean(index, categoryId, String.valueOf(item.getId())));
      // updateData is called on each new fragment before it reaches the pager.
      itemFragment.updateData();
      mFragmentList.add(itemFragment);
    }
    setFragments(mFragmentList);
  }

  @Override
  public int getItemPosition(Object object) {
    // Marks every page as gone on each notify, so the pager rebuilds all pages from the replaced
    // list instead of keeping cached ones.
    return POSITION_NONE;
  }
}
