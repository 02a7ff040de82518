/*
 * Builds a bottom sheet entirely in code. builder() creates the dialog with an empty item column
 * above a separate cancel row, and addSheetItem appends rows to that column. builder() must run
 * before setCancelable, setCanceledOnTouchOutside, addSheetItem or show, because they all use the
 * dialog and item container it creates. Calls chain and end with show().
 */
package com.ixratia.elearning.cc.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom action sheet: the added items in order, then a cancel row; tapping an item closes the
 * sheet and calls its listener with the item's index (1-based).
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Gray("#8F8F8F");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Lower-case alias of OnSheetItemClickListener with no added methods, so either name can be
     * passed to addSheetItem.
     */
    public interface onSheetItemClickListener extends OnSheetItemClickListener {
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // 14 dp converted to pixels by screen density. Example: density 3 gives 42 px of padding
        // on every row.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
        root.addView(items);
        TextView cancel = row("取消", Color.parseColor("#212832"), pad);
        // The cancel row only dismisses and never calls an item listener.
        cancel.setOnClickListener(v -> dialog.dismiss());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The top margin of half the padding lets the
        // root background show as a gap between the items and cancel.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = pad / 2;
        root.addView(cancel, params);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A full-width window anchored to the bottom of the screen. This step is skipped if the
        // dialog has no window.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return this;
    }

    private TextView row(String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        // Items are numbered from 1 in the order added, so the first is 1 and the third is 3. The
        // number is fixed when the row is added.
        int which = items.getChildCount() + 1;
        // A null colour falls back to Blue.
        TextView view = row(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()), pad);
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The listener runs before the sheet is dismissed.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        items.addView(view);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
