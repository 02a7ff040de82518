/*
 * Shows the user's collection screen as two swipeable pages, ExamCollQuestionsFragment and
 * ExamCollCommentsFragment, under a custom MagicIndicator tab strip. init fills the title list and
 * the fragment list first, then sets the pager adapter, then builds the navigator from the titles
 * and binds it to the pager. After binding, tapping a tab moves the pager, and pager changes
 * restyle the tab titles through their select and deselect callbacks. Tab titles come from the
 * mine_collection_tab string array, and pages come from the two fixed fragments. The two lists are
 * paired by index, so tab i always targets page i.
 */
package com.ixratia.elearning.exam.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.fragment.ExamCollCommentsFragment;
import com.ixratia.elearning.exam.fragment.ExamCollQuestionsFragment;
import com.ixratia.elearning.shop.adaper.ItemPagerAdapter;
import com.hty.common_lib.base.activity.BaseActivity;
import com.hty.common_lib.utils.DeviceUtil;
import com.hty.common_lib.utils.DisplayUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * description:我的收藏
 */
public class MineCollectionActivity extends BaseActivity {

    @BindView(R.id.collection_back)
    ImageView collectionBack;
    @BindView(R.id.magicIndicator_collection)
    MagicIndicator magicIndicatorCollection;
    @BindView(R.id.mcViewPager)
    ViewPager mcViewPager;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;

    /**
     * Tab titles, indexed like mcFragments; getCount and every title view read from this list.
     */
    private ArrayList<String> mcDataList = new ArrayList<>();
    /**
     * Pager pages in tab order: index 0 is the questions fragment and index 1 is the comments
     * fragment.
     */
    private ArrayList<Fragment> mcFragments =new ArrayList<>();

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_mine_collection;
    }

    /**
     * Copies every array entry into mcDataList in order, then appends the two fragments. Nothing
     * clears either list, so this must run only once per init.
     */
    private void initFragmentData() {
        String[] source = getResources().getStringArray(R.array.mine_collection_tab);
        for (int i = 0; i < source.length; i++) {
            mcDataList.add(source[i]);
        }
        mcFragments.add(new ExamCollQuestionsFragment());
        mcFragments.add(new ExamCollCommentsFragment());
    }

    private void initFragments() {
        ItemPagerAdapter pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager(), mcFragments);
        mcViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2 here), so neither fragment is torn down while the
        // other is shown.
        mcViewPager.setOffscreenPageLimit(mcFragments.size());
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts titles, not fragments, so the number of tabs follows the string array's
                // length.
                return mcDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // The view is inflated with a null parent. The cast below works only because
                // title_text sits inside a LinearLayout in mine_pager_title_layout; otherwise it
                // throws ClassCastException.
                View rootView = LayoutInflater.from(context).inflate(R.layout.mine_pager_title_layout, null);
                final TextView mTitleText = (TextView) rootView.findViewById(R.id.title_text);
                LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) mTitleText.getLayoutParams();//需要明确是父控件的什么布局属性
                //给标题设置文字间距
                textParams.rightMargin = DisplayUtil.dip2px(10);
                textParams.leftMargin = DisplayUtil.dip2px(10);
                mTitleText.setText(mcDataList.get(i));
                mTitleText.setGravity(Gravity.CENTER_HORIZONTAL);
                commonPagerTitleView.setContentView(rootView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected style: dark text at 24sp, glyphs thickened by a FILL_AND_STROKE
                        // paint of width 2, and the ic_botom_indicator drawable as background.
                        mTitleText.setTextColor(getResources().getColor(R.color.color_212832));
                        TextPaint paint = mTitleText.getPaint();
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setStrokeWidth(2);
                        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        mTitleText.setBackgroundResource(R.mipmap.ic_botom_indicator);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Undoes each selected change: grey 16sp text, a thinner 0.5 stroke and a
                        // white background, so a tab never keeps the bold look after losing
                        // selection.
                        mTitleText.setTextColor(getResources().getColor(R.color.color_9DA1A7));
                        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        TextPaint paint = mTitleText.getPaint();
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setStrokeWidth((float) 0.5);
                        mTitleText.setBackgroundResource(R.color.white);
                    }

                    // Scroll-progress callbacks are empty, so titles switch style in one step on
                    // select or deselect, with no gradual change.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // i is captured per title view and maps straight to the pager page with the same
                // index.
                commonPagerTitleView.setOnClickListener(v -> mcViewPager.setCurrentItem(i));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The navigator draws no indicator; the selected title's background image stands
                // in for one.
                return null;
            }
        });
        magicIndicatorCollection.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, which then calls
        // onSelected and onDeselected on the title views.
        ViewPagerHelper.bind(magicIndicatorCollection, mcViewPager);
    }

    /*
     *适配其他型号手机，修复顶部间隙
     */
    private void setTitleHeight() {
        // Below API 23 the header gets a 3dp top padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            topLayout.setPadding(0, DisplayUtil.dip2px(3), 0, 0);
        }
        // For the brand and the two system models named in DeviceUtil, the padding becomes 36dp.
        // This check runs after the API check, so on a matching device 36dp wins.
        if (DeviceUtil.DEVICE_BRAND_NAME.equals(DeviceUtil.getDeviceBrand()) && (DeviceUtil.SYSTEM_MODEL_NAME_ELS.equals(DeviceUtil.getSystemModel()) || DeviceUtil.SYSTEM_MODEL_NAME_ANA.equals(DeviceUtil.getSystemModel()))) {
            topLayout.setPadding(0, DisplayUtil.dip2px(36), 0, 0);
        }
    }

    @Override
    protected void init() {
        // The order matters: both lists must be filled before initFragments and initMagicIndicator
        // read them.
        setStatus();
        setBackClick();
        setTitleHeight();
        initFragmentData();
        initFragments();
        initMagicIndicator();
    }
}
