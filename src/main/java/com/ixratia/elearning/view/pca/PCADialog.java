/*
 * A bottom dialog that lets the user pick a province, then a city, then an area, all shown one
 * level at a time in a single RecyclerView. onCreate sizes the window, builds the views and starts
 * loading; when GetJsonDataUtil reports success, the three nested lists are taken over, any preset
 * names are matched to indices, and either the area level or the province level is shown. The
 * three selected indices, the current tab and the adapter's list change together: picking an item
 * resets deeper levels, loads the next level and slides an indicator bar by one third of the
 * screen width. Picking an area reports the three beans to the listener and closes the dialog.
 */
package com.ixratia.elearning.view.pca;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.bean.PCABean;
import com.ixratia.elearning.utils.uitools.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PCADialog extends Dialog implements PCAAdapter.OnItemListener, View.OnClickListener, GetJsonDataUtil.OnGetPcaDataListener {
    private Context mContext;
    private String mTitle;
    /**
     * Level lists indexed in parallel: mCityList[province] holds that province's cities and
     * mAreaList[province][city] that city's areas; all three are replaced by the loader's lists on
     * success.
     */
    private ArrayList<PCABean> mProvinceList = new ArrayList<>();
    private ArrayList<ArrayList<PCABean>> mCityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<PCABean>>> mAreaList = new ArrayList<>();
    /**
     * -1 means nothing chosen at that level; otherwise these are the indices used to reach into
     * the nested lists.
     */
    private int mSelectProPos = -1;
    private int mSelectCityPos = -1;
    private int mSelectAreaPos = -1;

    private RecyclerView mRecyclerView;
    private PCAAdapter mPCAAdapter;
    private TextView mTvProvince;
    private TextView mTvCity;
    private TextView mTvArea;
    private View mViewSliding;
    /**
     * One third of the screen width: the indicator's width and the step between tab slots, so tab
     * k sits at x = k * mViewWidth.
     */
    private int mViewWidth;
    private ObjectAnimator mAnimator;
    /**
     * 0 = province, 1 = city, 2 = area; multiplied by mViewWidth it gives the indicator's current
     * x, the start point for each slide.
     */
    private int mCurSlidingPosition = 0;//滚动条目界面
    /**
     * Preset names from setPcaData, matched by exact name once data arrives.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private OnDialogClickListener mListener;
    private LinearLayoutManager mLinearLayoutManager;

    public PCADialog(@NonNull Context context, @StyleRes int themeResId, String title) {
        super(context, themeResId);
        this.mContext = context;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_pca, null));
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog takes the full width and half the screen height, anchored to the bottom.
        lp.height = DensityUtil.getScreenHeight(mContext) / 2;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        mViewWidth = DensityUtil.getScreenWidth(mContext) / 3;
        initViews();
        setOnListener();
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        mRecyclerView = findViewById(R.id.recyclerView);
        ImageView ivClose = findViewById(R.id.iv_cancel);
        TextView tvTitle = findViewById(R.id.tv_title);
        mTvProvince = findViewById(R.id.tv_province);
        mTvCity = findViewById(R.id.tv_city);
        mTvArea = findViewById(R.id.tv_area);
        mViewSliding = findViewById(R.id.sliding_shoe);
        // Must run after mViewWidth is set in onCreate, or the indicator would get width 0.
        mViewSliding.setLayoutParams(new FrameLayout.LayoutParams(mViewWidth, DensityUtil.dp2px(mContext, 2.0F)));
        tvTitle.setText(mTitle);
        mRecyclerView.setNestedScrollingEnabled(false);
        //每个Item高度一样，设置以后，效率能提升
        mRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //设置适配器
        mPCAAdapter = new PCAAdapter(mContext);
        mPCAAdapter.setOnItemListener(this);
        mRecyclerView.setAdapter(mPCAAdapter);

        ivClose.setOnClickListener(this);
    }

    private void setOnListener() {
        mTvProvince.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // move is set only by moveToPosition when the target lay below the visible rows;
                // scrollToPosition just brings it into view at the bottom, so this second pass
                // scrolls by the child's top to pin it to the top. Example: mIndex 30 with first
                // visible 25 gives child 5.
                if (move) {
                    move = false;
                    //获取Recyclerview部分固定item位置
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRecyclerView.getChildCount()) {
                        //获取要置顶的item顶部到RecyclerView顶部的距离
                        int top = mRecyclerView.getChildAt(n).getTop();
                        //最后的移动
                        mRecyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        });

        // Loading starts only after the views and adapter exist, since the success callback writes
        // to them.
        initJsonData();
    }

    /**
     * Matches the preset names level by level and stops at the first level with no match, leaving
     * deeper indices at -1; if any name is empty nothing is matched. On duplicate names the first
     * match wins.
     */
    private void filtratePCAData() {
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mArea)) {
            return;
        }
        for (int p = 0; p < mProvinceList.size(); p++) {
            if (mProvince.equals(mProvinceList.get(p).getName())) {
                mSelectProPos = p;
                for (int c = 0; c < mCityList.get(mSelectProPos).size(); c++) {
                    if (mCity.equals(mCityList.get(mSelectProPos).get(c).getName())) {
                        mSelectCityPos = c;
                        for (int a = 0; a < mAreaList.get(mSelectProPos).get(mSelectCityPos).size(); a++) {
                            if (mArea.equals(mAreaList.get(mSelectProPos).get(mSelectCityPos).get(a).getName())) {
                                mSelectAreaPos = a;
                                return;
                            }
                        }
                        return;
                    }
                }
                return;
            }

        }
    }


    private void initJsonData() {
        //请求省市区数据
        GetJsonDataUtil.getInstance().setListener(this);
        GetJsonDataUtil.getInstance().getProvinceCityArea(mContext, "area.txt");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public void onSelect(String province, int type, int position) {
        switch (type) {
            case 1:
                mTvProvince.setText(province);
                mTvProvince.setTextColor(Color.parseColor("#333333"));
                if (mTvCity.getVisibility() == View.INVISIBLE) {
                    mTvCity.setVisibility(View.VISIBLE);
                }
                mTvCity.setTextColor(Color.parseColor("#388beb"));
                // Re-picking a province drops the old city and area so they are never combined
                // with a new province, and hides the area tab until a city is picked again.
                if (mSelectProPos != -1) {
                    mTvArea.setVisibility(View.INVISIBLE);
                    mSelectCityPos = -1;
                    mSelectAreaPos = -1;
                }
                if (mSelectCityPos == -1) {
                    mTvCity.setText("请选择");
                }
                // Must be set before notifyCity, which reads this province's city list.
                mSelectProPos = position;
                mCurSlidingPosition = 1;
                notifyCity();
                // The province tab is always at x 0 when a province is tapped, so the bar slides
                // from slot 0 to slot 1.
                startAnimation(0, mViewWidth);
                break;
            case 2:
                mTvCity.setText(province);
                mTvCity.setTextColor(Color.parseColor("#333333"));
                if (mTvArea.getVisibility() == View.INVISIBLE) {
                    mTvArea.setVisibility(View.VISIBLE);
                }
                mTvArea.setText("请选择");
                mTvArea.setTextColor(Color.parseColor("#388beb"));
                // Set before notifyArea, which looks up mAreaList[province][city].
                mSelectCityPos = position;
                mCurSlidingPosition = 2;
                notifyArea();
                startAnimation(mViewWidth, mViewWidth * 2);
                break;
            case 3:
                mTvArea.setText(province);
                mTvArea.setTextColor(Color.parseColor("#333333"));
                mSelectAreaPos = position;
                if (mListener != null) {
                    // The listener gets the beans in order province, city, area.
                    List<PCABean> list = new ArrayList<>();
                    list.add(mProvinceList.get(mSelectProPos));
                    list.add(mCityList.get(mSelectProPos).get(mSelectCityPos));
                    list.add(mAreaList.get(mSelectProPos).get(mSelectCityPos).get(mSelectAreaPos));
                    mListener.onDialogSelectClick(list);
                }
                Toast.makeText(mContext, mProvinceList.get(mSelectProPos).getName()
                        + mCityList.get(mSelectProPos).get(mSelectCityPos).getName()
                        + mAreaList.get(mSelectProPos).get(mSelectCityPos).get(mSelectAreaPos).getName(), Toast.LENGTH_SHORT).show();
                // dismiss also cancels a running indicator slide.
                dismiss();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_cancel) {
            dismiss();
        } else if (view.getId() == R.id.tv_province) {
            // Tapping the tab already shown does nothing.
            if (mCurSlidingPosition == 0) {
                return;
            }
            // updateText reads mCurSlidingPosition to grey the tab being left, so it must run
            // before the field is updated below.
            updateText(0);
            notifyProvince();
            // Slides from the current slot back to slot 0; from the area tab that is 2 *
            // mViewWidth to 0.
            startAnimation(mCurSlidingPosition * mViewWidth, 0);
            mCurSlidingPosition = 0;
        } else if (view.getId() == R.id.tv_city) {
            if (mCurSlidingPosition == 1) {
                return;
            }
            updateText(1);
            notifyCity();
            startAnimation(mCurSlidingPosition * mViewWidth, mViewWidth);
            mCurSlidingPosition = 1;
        } else if (view.getId() == R.id.tv_area) {
            if (mCurSlidingPosition == 2) {
                return;
            }
            updateText(2);
            // The area tab only becomes visible once a city is chosen, so both indices are valid
            // for notifyArea here.
            startAnimation(mCurSlidingPosition * mViewWidth, mViewWidth * 2);
            notifyArea();
            mCurSlidingPosition = 2;
        }
    }

    /**
     * Greys the tab for mCurSlidingPosition and colours the tab at position blue; values outside 0
     * to 2 are ignored by both switches.
     */
    private void updateText(int position) {
        switch (mCurSlidingPosition) {
            case 0:
                mTvProvince.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                mTvCity.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                mTvArea.setTextColor(Color.parseColor("#333333"));
                break;
        }
        switch (position) {
            case 0:
                mTvProvince.setTextColor(Color.parseColor("#388beb"));
                break;
            case 1:
                mTvCity.setTextColor(Color.parseColor("#388beb"));
                break;
            case 2:
                mTvArea.setTextColor(Color.parseColor("#388beb"));
                break;
        }
    }

    /**
     * Each notify method swaps the adapter's list, level and highlighted row, then scrolls to the
     * selected row, or to row 0 when none is chosen.
     */
    private void notifyProvince() {
        mPCAAdapter.setList(mProvinceList);
        mPCAAdapter.setType(1);
        mPCAAdapter.setSelectPosition(mSelectProPos);
        mPCAAdapter.notifyDataSetChanged();
        moveToPosition(mSelectProPos == -1 ? 0 : mSelectProPos);
    }

    private void notifyCity() {
        // Needs a valid mSelectProPos; with -1 ArrayList.get throws IndexOutOfBoundsException.
        mPCAAdapter.setList(mCityList.get(mSelectProPos));
        mPCAAdapter.setType(2);
        mPCAAdapter.setSelectPosition(mSelectCityPos);
        mPCAAdapter.notifyDataSetChanged();
        moveToPosition(mSelectCityPos == -1 ? 0 : mSelectCityPos);
    }

    private void notifyArea() {
        mPCAAdapter.setList(mAreaList.get(mSelectProPos).get(mSelectCityPos));
        mPCAAdapter.setType(3);
        mPCAAdapter.setSelectPosition(mSelectAreaPos);
        mPCAAdapter.notifyDataSetChanged();
        moveToPosition(mSelectAreaPos == -1 ? 0 : mSelectAreaPos);
    }

    private void startAnimation(int start, int end) {
        // Each call replaces mAnimator, so dismiss only cancels the latest slide.
        mAnimator = ObjectAnimator.ofFloat(mViewSliding, "translationX", start, end);
        mAnimator.setFloatValues();
        mAnimator.setDuration(200);
        mAnimator.start();
    }


    /**
     * Without a listener, picking an area still shows the toast and closes the dialog.
     */
    public void setListener(OnDialogClickListener dialogClickListener) {
        this.mListener = dialogClickListener;
    }

    public interface OnDialogClickListener {
        void onDialogSelectClick(List<PCABean> data);
    }

    /**
     * Only takes effect if called before onGetPcaDataSuccess runs, since that is where the names
     * are matched.
     */
    public void setPcaData(String province, String city, String area) {
        this.mProvince = province;
        this.mCity = city;
        this.mArea = area;
    }

    /**
     * 滑动到指定位置
     */
    private int mIndex;
    private boolean move = false;

    /**
     * Scrolls so that row n ends up at the top. Example with rows 10 to 20 visible: n = 5 jumps
     * straight there; n = 15 smooth-scrolls by the top of child 5; n = 40 jumps, lands at the
     * bottom and is pinned to the top by the scroll listener.
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        mIndex = n;
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        System.out.println(firstItem + "  " + lastItem);
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            // A child's top is its distance from the RecyclerView's top, so scrolling by it moves
            // that row to the top.
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }


    @Override
    public void onGetPcaDataSuccess() {
        // The loader's lists are used as returned; later filtering and lookups index into them.
        mProvinceList = GetJsonDataUtil.getInstance().getProvinceList();
        mCityList = GetJsonDataUtil.getInstance().getCityList();
        mAreaList = GetJsonDataUtil.getInstance().getAreaList();
        filtratePCAData();
        // Only a full three-level match restores the area tab; a partial match falls back to the
        // province list, with the matched province highlighted if there is one.
        if (mSelectProPos != -1 && mSelectCityPos != -1 && mSelectAreaPos != -1) {
            mCurSlidingPosition = 2;
            mTvCity.setVisibility(View.VISIBLE);
            mTvArea.setVisibility(View.VISIBLE);
            mTvProvince.setTextColor(Color.parseColor("#333333"));
            mTvCity.setTextColor(Color.parseColor("#333333"));
            mTvProvince.setText(mProvinceList.get(mSelectProPos).getName());
            mTvCity.setText(mCityList.get(mSelectProPos).get(mSelectCityPos).getName());
            mTvArea.setText(mAreaList.get(mSelectProPos).get(mSelectCityPos).get(mSelectAreaPos).getName());
            // The indicator goes straight from slot 0 to the area slot, matching
            // mCurSlidingPosition = 2.
            startAnimation(0, mViewWidth * 2);
            notifyArea();
        } else {
            notifyProvince();
        }
    }

    @Override
    public void onGetPcaDataFail(String tip) {
        Toast toast = Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
