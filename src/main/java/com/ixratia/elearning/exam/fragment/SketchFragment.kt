/*
 * Shows a full-screen drawing surface and connects the close, undo, redo and erase buttons to the
 * SketchView. init sizes the SketchView to the display's pixel size before it attaches the
 * listeners. The stroke list and undo count are kept by the SketchView, which the fragment finds
 * by id each time it is needed. The fragment registers itself as the SketchView's draw listener,
 * so each drawing change comes back to onDrawChanged, which sets the button icons.
 */
package com.ixratia.elearning.exam.fragment

import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.views.SketchView
import com.hty.common_lib.base.fragment.BaseFragment
import kotlin.math.roundToInt

open class SketchFragment : BaseFragment(), SketchView.OnDrawChangedListener {
    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0
    private var mSize: Int = 0

    override fun initData() {
    }

    override fun init() {
        // Both steps call requireView, which throws unless the fragment's layout view already
        // exists, so init must only run after that view is created.
        initView()
        initListener()
    }

    override fun initLayoutResID(): Int {
        return R.layout.fragment_sketch
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    //清空画布
    private fun eraseDraw() {
        // The painted and original image views are also set to null, so no old bitmap stays on
        // screen after the canvas is erased.
        requireView().findViewById<SketchView>(R.id.mSketchView).erase()
        requireView().findViewById<ImageView>(R.id.ivPainted).setImageBitmap(null)
        requireView().findViewById<ImageView>(R.id.ivOriginal).setImageBitmap(null)
    }

    private fun initListener() {
        requireView().findViewById<SketchView>(R.id.mSketchView).setOnDrawChangedListener(this)
        requireView().findViewById<ImageView>(R.id.sketchClose).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // activity is null while the fragment is not attached, and in that case the click
                // does nothing.
                if (activity != null) {
                    activity!!.finish()
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.sketchUndo).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                requireView().findViewById<SketchView>(R.id.mSketchView).undo()
            }
        })
        requireView().findViewById<ImageView>(R.id.sketchRedo).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                requireView().findViewById<SketchView>(R.id.mSketchView).redo()
            }
        })
        requireView().findViewById<ImageView>(R.id.sketchErase).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                eraseDraw()
            }
        })
        val circle = ContextCompat.getDrawable(context, R.drawable.circle)
        // mSize is the circle drawable's intrinsic width in pixels, and the non-null assertion
        // throws if the drawable cannot be loaded.
        mSize = circle!!.intrinsicWidth
        // Applies a starting value for each of the two modes, 0 and 1, and setSeekBarProgress
        // passes each mode on to the SketchView.
        setSeekBarProgress(6, 0)
        setSeekBarProgress(50, 1)
    }

    private fun initView() {
        // If the activity, window manager or display is missing, the metrics keep their default of
        // 0, so the SketchView is then given a width and height of 0.
        val metrics = DisplayMetrics()
        if (activity != null) {
            if (activity!!.windowManager != null) {
                val windowManager = activity!!.windowManager
                if (windowManager.defaultDisplay != null) {
                    windowManager.defaultDisplay.getMetrics(metrics)
                }
            }
        }
        mScreenWidth = metrics.widthPixels
        mScreenHeight = metrics.heightPixels

        val mSketchView = requireView().findViewById<SketchView>(R.id.mSketchView)
        // The cast requires the SketchView's parent to be a FrameLayout, and it throws
        // ClassCastException if the layout puts the view anywhere else.
        val mParams = mSketchView.layoutParams as FrameLayout.LayoutParams
        mParams.width = mScreenWidth
        mParams.height = mScreenHeight

        requireView().findViewById<SketchView>(R.id.mSketchView).layoutParams = mParams
    }

    /**
     * An icon ending in _p is shown when its action has something to act on, and one ending in _n
     * when it does not. For example, with paths.size 0 and undoneCount 1, undo shows
     * n_icon_undo_n, while redo and erase show their _p icons.
     */
    override fun onDrawChanged() {

        requireView().findViewById<ImageView>(R.id.sketchUndo)
            .setImageResource(if (requireView().findViewById<SketchView>(R.id.mSketchView).paths.size > 0) R.mipmap.n_icon_undo_p else R.mipmap.n_icon_undo_n)
        requireView().findViewById<ImageView>(R.id.sketchRedo)
            .setImageResource(if (requireView().findViewById<SketchView>(R.id.mSketchView).undoneCount > 0) R.mipmap.n_icon_redo_p else R.mipmap.n_icon_redo_n)
        requireView().findViewById<ImageView>(R.id.sketchErase)
            .setImageResource(
                if (requireView().findViewById<SketchView>(R.id.mSketchView).paths.size > 0 ||
                    requireView().findViewById<SketchView>(R.id.mSketchView).undoneCount > 0
                ) R.mipmap.n_icon_sketch_delete_p else R.mipmap.n_icon_sketch_delete_n
            )
    }

    /**
     *
     * @param progress Int 进度，按 mSize 的百分比计算尺寸
     * @param eraserOrStroke Int 橡皮或画笔
     */
    private fun setSeekBarProgress(progress: Int, eraserOrStroke: Int) {
        var localProgress = progress
        if (localProgress <= 1) {
            localProgress = 1
        }
        val size = (mSize / 100f * localProgress).roundToInt()
        val margin = (mSize - size) / 2
        val layoutParams = LinearLayout.LayoutParams(size, size)
        layoutParams.setMargins(margin, margin, margin, margin)
        requireView().findViewById<SketchView>(R.id.mSketchView)
            .setSize(15, eraserOrStroke)
    }

    /**
     * When v is null, no alpha is set.
     */
    fun setAlpha(v: View?, alpha: Float) {
        v?.alpha = alpha
    }
}
