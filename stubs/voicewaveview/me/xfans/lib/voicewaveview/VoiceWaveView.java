/* Stand-in for VoiceWaveView (me.xfans.lib.voicewaveview): bars of given heights (header, body, footer); while started the body shifts sideways (LEFT_RIGHT) or pulses (UP_DOWN). */
package me.xfans.lib.voicewaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VoiceWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> header = new ArrayList<>();
    private final List<Integer> body = new ArrayList<>();
    private final List<Integer> footer = new ArrayList<>();
    private final float density;
    private WaveMode waveMode = WaveMode.UP_DOWN;
    private int showGravity = Gravity.CENTER;
    private float lineWidth = 4f;
    private float lineSpace = 4f;
    private long duration = 200;
    private int step;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step++;
            if (waveMode == WaveMode.LEFT_RIGHT && !body.isEmpty()) Collections.rotate(body, -1);
            invalidate();
            postDelayed(this, duration);
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setShowGravity(int gravity) {
        showGravity = gravity;
    }

    public void setWaveMode(WaveMode mode) {
        waveMode = mode;
    }

    /** Bar width in dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /** Gap between bars in dp. */
    public void setLineSpace(float space) {
        lineSpace = space;
    }

    /** Milliseconds between two frames. */
    public void setDuration(long duration) {
        this.duration = Math.max(16, duration);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void addHeader(int height) {
        header.add(height);
    }

    public void addBody(int height) {
        body.add(height);
    }

    public void addFooter(int height) {
        footer.add(height);
    }

    public void start() {
        if (playing) return;
        playing = true;
        postDelayed(tick, duration);
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
        step = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = lineWidth * density;
        paint.setStrokeWidth(width);
        float x = getPaddingLeft() + width / 2f;
        float pulse = playing && waveMode == WaveMode.UP_DOWN ? 0.6f + 0.4f * Math.abs((float) Math.sin(step * 0.5)) : 1f;
        List<Integer> bars = new ArrayList<>(header);
        bars.addAll(body);
        bars.addAll(footer);
        for (int i = 0; i < bars.size(); i++) {
            boolean isBody = i >= header.size() && i < header.size() + body.size();
            float h = Math.min(bars.get(i) * density * (isBody ? pulse : 1f), getHeight());
            float top;
            int vertical = showGravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (vertical == Gravity.TOP) {
                top = 0;
            } else if (vertical == Gravity.BOTTOM) {
                top = getHeight() - h;
            } else {
                top = (getHeight() - h) / 2f;
            }
            canvas.drawLine(x, top, x, top + h, paint);
            x += width + lineSpace * density;
        }
    }
}
