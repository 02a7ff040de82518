/*
 * Popup that lists live-stream categories in a five-column grid and reports the one the user taps.
 * The constructor builds the whole window: it fills the adapter with the given list, then sets the
 * popup to full width, wrap-content height, focusable and dismissable by outside touches. A tap on
 * a category passes it to the listener set through setOnItemClickListener, if any, and closes the
 * popup; the close icon and presses below the panel close it too.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.live.adapter.LiveAdapter;
import com.ixratia.elearning.live.bean.LiveTopBean;
import com.hty.common_lib.utils.FastClickUtil;

import java.util.List;

/***
 * 选直播分类popwin
 */
public class MoreLiveTypePopWin extends PopupWindow {

    private View view;
    private OnItemClickListener onItemClickListener;
    public MoreLiveTypePopWin(Context context, List<LiveTopBean> list) {
        view = LayoutInflater.from(context).inflate(R.layout.view_popwin, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        LiveAdapter adapter = new LiveAdapter(R.layout.item_live_header, null);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Taps that FastClickUtil reports as too fast are dropped before the listener or
            // dismiss runs.
            if (FastClickUtil.isFastClick())return;
            LiveTopBean liveTopBean = adapter.getData().get(position);
            if(onItemClickListener!=null)
                onItemClickListener.onClickItem(liveTopBean);
            dismiss();
        });

        ivClose.setOnClickListener((v)->{
                dismiss();
        });
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_photo_anim);


        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                int height = view.findViewById(R.id.pop_layout).getHeight();

                // y is relative to the popup's root; with a panel 600 px tall, a press at y=750
                // lands below it and dismisses, while y=300 does not.
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    if(y>height){
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root view.
                return true;
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {

        void onClickItem(LiveTopBean bean);

    }
}
