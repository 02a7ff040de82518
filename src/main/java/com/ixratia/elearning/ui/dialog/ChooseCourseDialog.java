/*
 * Bottom-anchored picker for StudyBean items that shows each item's name and passes the tapped one
 * to DialogListener. It reuses the class picker's dialog and row layouts, so it relies on the same
 * recyclerView and name view ids. onCreate inflates, sizes the window to 30% of the screen height,
 * builds the adapter from mList and then wires the click handler onto that adapter.
 */
package com.ixratia.elearning.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.cc.network.bean.StudyBean;
import com.ixratia.elearning.utils.uitools.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseCourseDialog extends Dialog {

    private Context mContext;
    private List<StudyBean> mList;
    private QuickAdapter<StudyBean> mAdapter;
    private DialogListener mItemClickListener;


    public ChooseCourseDialog(@NonNull Context context, List<StudyBean> list) {
        this(context, R.style.MyDialogStyleBottom, list);
    }

    /**
     * The list must be supplied here or through setList before onCreate, since initViews reads
     * mList when the dialog is first created.
     */
    public ChooseCourseDialog(@NonNull Context context, @StyleRes int themeResId, List<StudyBean> list) {
        super(context, themeResId);
        this.mContext = context;
        this.mList = list;
    }

    public List<StudyBean> getList() {
        return mList;
    }

    public void setList(List<StudyBean> mList) {
        this.mList = mList;
    }

    public DialogListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(DialogListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_class, null));
        initWindow();
        initViews();
        setOnListener();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 0.3 of the screen height, truncated: a 2000 px screen yields 600 px; the width spans the
        // screen.
        layoutParams.height = (int) (DensityUtil.getScreenHeight(mContext) * 0.3);
        layoutParams.x = 0;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // The list's size is treated as independent of its rows, matching the fixed window height
        // set in initWindow.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Each row shows only item.getName() in the name view; the adapter receives mList as it is
        // when onCreate runs.
        mAdapter = new QuickAdapter<StudyBean>(R.layout.dialog_recycler_choose_class_item, mList) {
            @Override
            protected void convert(BaseViewHolder holder, StudyBean item) {
                holder.setText(R.id.name, item.getName());
            }
        };
        mAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(mAdapter);

    }

    private void setOnListener() {

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    // mList.get(position) treats the row position as an index straight into mList;
                    // dismiss runs only after the listener returns, and only when a listener is
                    // set.
                    mItemClickListener.OnItemClickListener(mList.get(position), position);
                    dismiss();
                }

            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Single-method callback delivering the chosen StudyBean and its index.
     */
    public interface DialogListener {

        void OnItemClickListener(StudyBean bean, int position);
    }

}
