/*
 * Hosts the four main tabs and starts the download service. onCreate restores the selected tab and
 * any saved tab fragments, creates whichever fragments are missing, adds them to one container
 * with tags "0" to "3", and then shows the selected tab. addOrShowFragment is the single place
 * that hides the current fragment and shows or adds the next one, and it tracks both in
 * mCurrentFragment and mCurrentTab. The tab index is saved in onSaveInstanceState for the next
 * onCreate. Back presses need a second press within two seconds to save download data and finish.
 */
package com.ixratia.elearning.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.BaseActivity;
import com.ixratia.elearning.base.fragment.BaseFragment;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.ccplay.model.DownloadService;
import com.ixratia.elearning.cc.ccplay.util.DataSet;
import com.ixratia.elearning.ui.main.article.ArticleFragment;
import com.ixratia.elearning.ui.main.home.HomePageFragment;
import com.ixratia.elearning.ui.main.lesson.LessonFragment;
import com.ixratia.elearning.ui.main.mine.MineFragment;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tab_mine_ll)
    LinearLayout mMineTabLL;

    @BindView(R.id.main_tab_follow_ll)
    LinearLayout mFollowTabLL;

    @BindView(R.id.main_tab_msg_ll)
    LinearLayout mMsgTabLL;

    @BindView(R.id.main_tab_search_ll)
    LinearLayout mSearchTabLL;

    private HomePageFragment mHomePageFragment;
    private LessonFragment mLessonFragment;
    private ArticleFragment mArticleFragment;
    private MineFragment mMineFragment;

    /**
     * Index 0 to 3 of the visible tab, which is also the tag of its fragment.
     */
    private int mCurrentTab = 0;

    /**
     * The fragment currently shown. It is null only before the first fragment is added, and then
     * the next addOrShowFragment call adds without hiding anything.
     */
    private Fragment mCurrentFragment;
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the saved fragments are looked up by tag once super.onCreate has
        // restored them. Without this, initFragment would create and add duplicate fragments on
        // top of the restored ones.
        if (savedInstanceState != null) {
            mCurrentTab = savedInstanceState.getInt("currentTab");
            mCurrentFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(mCurrentTab));
            mHomePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag("0");
            mLessonFragment = (LessonFragment) getSupportFragmentManager().findFragmentByTag("1");
            mArticleFragment = (ArticleFragment) getSupportFragmentManager().findFragmentByTag("2");
            mMineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("3");
        }

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        initDownload();
        // initFragment ends on tab 0 and overwrites mCurrentTab, so the restored value is copied
        // first. Example: with restored tab 2, initFragment shows Mine, Article, Lesson and Home
        // in turn, then checkTabSelected(2) hides Home and shows Article again.
        int savedTab = mCurrentTab;
        initFragment();
        // Also sets the tab highlights, which initFragment does not touch. On a fresh start tab 0
        // is already current, so only the highlights change.
        checkTabSelected(savedTab);
    }
    //下载模块初始化
    private void initDownload() {
        DownloadController.init(verificationCode);
        Intent intent = new Intent(MainActivity.this, DownloadService.class);
        // From Android O, startForegroundService is used instead of startService to start the
        // service while the app may be in the background. The platform then expects the service to
        // call startForeground soon after it starts.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            startService(intent);
        }else {
            startForegroundService(intent);
        }
    }

    private void initFragment() {
        if (mHomePageFragment == null) {
            mHomePageFragment = new HomePageFragment();
        }
        if (mLessonFragment == null) {
            mLessonFragment = new LessonFragment();
        }
        if (mArticleFragment == null) {
            mArticleFragment = new ArticleFragment();
        }
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
        }
        // Added in reverse order so the home fragment comes last and is left visible, since each
        // call hides the previous one. On a fresh start this adds tags 3, 2, 1 and 0 to the
        // container.
        addOrShowFragment(mMineFragment, 3);
        addOrShowFragment(mArticleFragment, 2);
        addOrShowFragment(mLessonFragment, 1);
        addOrShowFragment(mHomePageFragment, 0);
    }

    @OnClick({R.id.main_tab_mine_ll, R.id.main_tab_follow_ll, R.id.main_tab_msg_ll, R.id.main_tab_search_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            // The ids map to tabs as follows: follow to 0 (home), search to 1 (lesson), msg to 2
            // (article), mine to 3 (mine).
            case R.id.main_tab_follow_ll:
                checkTabSelected(0);
                break;
            case R.id.main_tab_search_ll:
                checkTabSelected(1);
                break;
            case R.id.main_tab_msg_ll:
                checkTabSelected(2);
                break;
            case R.id.main_tab_mine_ll:
                checkTabSelected(3);
                break;
            default:
                break;
        }
    }

    /**
     * Values outside 0 to 3 do nothing. Otherwise exactly one tab view is marked selected and its
     * fragment is shown.
     */
    public void checkTabSelected(int tab) {
        if (tab == 0) {
            mFollowTabLL.setSelected(true);
            mSearchTabLL.setSelected(false);
            mMsgTabLL.setSelected(false);
            mMineTabLL.setSelected(false);
            addOrShowFragment(mHomePageFragment, tab);
        } else if (tab == 1) {
            mFollowTabLL.setSelected(false);
            mSearchTabLL.setSelected(true);
            mMsgTabLL.setSelected(false);
            mMineTabLL.setSelected(false);
            addOrShowFragment(mLessonFragment, tab);
        } else if (tab == 2) {
            mFollowTabLL.setSelected(false);
            mSearchTabLL.setSelected(false);
            mMsgTabLL.setSelected(true);
            mMineTabLL.setSelected(false);
            addOrShowFragment(mArticleFragment, tab);
        } else if (tab == 3) {
            mFollowTabLL.setSelected(false);
            mSearchTabLL.setSelected(false);
            mMsgTabLL.setSelected(false);
            mMineTabLL.setSelected(true);
            addOrShowFragment(mMineFragment, tab);
        }
    }

    private void initNavigation() {
    }

    private void addOrShowFragment(BaseFragment fragment, int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Selecting the tab already shown does nothing, and mCurrentTab stays as it was.
        if (mCurrentFragment == fragment) {
            return;
        }

        if (mCurrentFragment == null) {
            // The tag is the tab index, matching the findFragmentByTag lookups in onCreate.
            // commitAllowingStateLoss avoids an exception if this runs after state was saved,
            // though the change may then not be restored.
            transaction.add(R.id.fragment_container, fragment, String.valueOf(tab)).commitAllowingStateLoss();
        } else {
            // A fragment that is already added is just shown again and keeps its state; otherwise
            // it is added for the first time.
            if (fragment.isAdded()) {
                transaction.hide(mCurrentFragment).show(fragment).commitAllowingStateLoss();
            } else {
                transaction.hide(mCurrentFragment)
                        .add(R.id.fragment_container, fragment, String.valueOf(tab))
                        .commitAllowingStateLoss();
            }
        }

        mCurrentFragment = fragment;
        mCurrentTab = tab;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onCreate when the activity is recreated.
        outState.putInt("currentTab", mCurrentTab);
    }

    private long mLastBackPressedTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mLastBackPressedTime starts at 0, so the first press always exceeds 2000 ms and only
            // shows the toast. A second press within 2000 ms of it saves download data and
            // finishes. Returning true consumes the key either way.
            if ((System.currentTimeMillis() - mLastBackPressedTime) > 2000) {
                Toast.makeText(MainActivity.this, getString(R.string.lc_again_exit), Toast.LENGTH_SHORT).show();
                mLastBackPressedTime = System.currentTimeMillis();
            } else {
                DataSet.saveDownloadData();
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
