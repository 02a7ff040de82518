/*
 * Bottom-anchored picker that lists SelectUseClassBean entries by class name and hands the tapped
 * entry back through DialogListener. The list arrives through the constructor. onCreate then
 * inflates the layout, sizes the window, builds the adapter from mList and attaches the click
 * handler, in that order, because the handler is set on the adapter built just before it. A tap
 * reports the bean and its position, then closes the dialog.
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
import com.ixratia.elearning.network.bean.SelectUseClassBean;
import com.ixratia.elearning.utils.uitools.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseClassDialog extends Dialog {

    /**
     * Kept to inflate the layout and to measure the screen when the window is sized.
     */
    private Context mContext;
    /**
     * Rows are built from this list in onCreate, and the click handler looks up the tapped row in
     * it by position.
     */
    private List<SelectUseClassBean> mList;
    private QuickAdapter<SelectUseClassBean> mAdapter;
    private DialogListener mItemClickListener;


    public ChooseClassDialog(@NonNull Context context, List<SelectUseClassBean> list) {
        this(context, R.style.MyDialogStyleBottom, list);
    }

    public ChooseClassDialog(@NonNull Context context, @StyleRes int themeResId, List<SelectUseClassBean> list) {
        super(context, themeResId);
        this.mContext = context;
        this.mList = list;
    }

    public List<SelectUseClassBean> getList() {
        return mList;
    }

    public void setList(List<SelectUseClassBean> mList) {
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
        // Half the screen height, truncated by the cast: a 1920 px screen gives 960 px, while the
        // width fills the screen.
        layoutParams.height = (int) (DensityUtil.getScreenHeight(mContext) * 0.5);
        layoutParams.x = 0;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        // BOTTOM gravity with zero x and y offsets pins the window flush to the bottom edge.
        window.setGravity(Gravity.BOTTOM);
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // Declares that the list's own size does not depend on its items, which holds here since
        // initWindow fixes the window height.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new QuickAdapter<SelectUseClassBean>(R.layout.dialog_recycler_choose_class_item, mList) {
            @Override
            protected void convert(BaseViewHolder holder, SelectUseClassBean item) {
                holder.setText(R.id.name, item.getClassesName());
            }
        };
        // Keeps any header shown alongside the empty view when mList has no entries.
        mAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(mAdapter);

    }

    private void setOnListener() {

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener the tap is ignored and the dialog stays open; with one, the
                // listener runs first and the dialog closes afterwards, so the listener still sees
                // it showing.
                if (mItemClickListener != null) {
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
     * Callback for a chosen class: receives the tapped bean and its row position in mList.
     */
    public interface DialogListener {

        void OnItemClickListener(SelectUseClassBean bean, int position);
    }

}
