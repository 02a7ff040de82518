/*
 * Draws a vertical timeline in a left gutter of a RecyclerView. getItemOffsets pushes every item
 * right by timelineWidth. onDraw then paints, centred in that gutter, a marker for each visible
 * item and the line segments that link it to its neighbours. The show flag switches both parts off
 * together. setShow itself does not invalidate the list, so the change appears only at the next
 * layout and draw.
 */
package com.hty.common_lib.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Timeline down the left of a list: each item is moved right by timelineWidth, a marker is drawn
 * markerTop below the item's top, and a line of lineWidth joins the markers. setShow(false) leaves
 * the list plain.
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {

    private final int timelineWidth;
    private final int markerTop;
    private final Drawable marker;
    private final int markerSize;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean show = true;

    public TimelineDecoration(int timelineWidth, int markerTop, Drawable marker, int markerSize, int lineWidth) {
        this.timelineWidth = timelineWidth;
        this.markerTop = markerTop;
        this.marker = marker;
        this.markerSize = markerSize;
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only a left inset is reserved, and onDraw paints inside that gutter.
        outRect.set(show ? timelineWidth : 0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!show) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // This is the middle of the gutter: a child at x 100 with timelineWidth 40 gives a
            // centre at 80.
            float centerX = child.getLeft() - timelineWidth / 2f;
            float markerCenterY = child.getTop() + markerTop + markerSize / 2f;
            // The segment above the marker is skipped for the first item, and the segment below
            // for the last item, so the line starts and ends at a marker.
            if (position > 0) {
                c.drawLine(centerX, child.getTop(), centerX, markerCenterY, linePaint);
            }
            if (position < count - 1) {
                c.drawLine(centerX, markerCenterY, centerX, child.getBottom(), linePaint);
            }
            // A null marker leaves only the lines. The marker is drawn after the lines, so it sits
            // on top of them.
            if (marker != null) {
                // The bounds form a markerSize square centred on centerX, starting markerTop below
                // the item's top.
                int left = (int) (centerX - markerSize / 2f);
                int top = child.getTop() + markerTop;
                marker.setBounds(left, top, left + markerSize, top + markerSize);
                marker.draw(c);
            }
        }
    }
}
