/*
 * Binds the sketch screen's drawing view and its undo, redo, erase, painted, original and close
 * image buttons to the fragment's fields by id, and nulls them on unbind. unbind may run only once
 * per binding.
 */
package com.ixratia.elearning.exam.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.SketchView;

public class SketchFragment_ViewBinding implements Unbinder {
  private SketchFragment target;

  @UiThread
  public SketchFragment_ViewBinding(SketchFragment target, View source) {
    this.target = target;

    // The drawing surface field mSketchView is found under the id drawing. Every other field here
    // uses an id prefixed with sketch or iv.
    target.mSketchView = Utils.findRequiredViewAsType(source, R.id.drawing, "field 'mSketchView'", SketchView.class);
    target.undo = Utils.findRequiredViewAsType(source, R.id.sketch_undo, "field 'undo'", ImageView.class);
    target.redo = Utils.findRequiredViewAsType(source, R.id.sketch_redo, "field 'redo'", ImageView.class);
    target.erase = Utils.findRequiredViewAsType(source, R.id.sketch_erase, "field 'erase'", ImageView.class);
    target.ivPainted = Utils.findRequiredViewAsType(source, R.id.iv_painted, "field 'ivPainted'", ImageView.class);
    target.ivOriginal = Utils.findRequiredViewAsType(source, R.id.iv_original, "field 'ivOriginal'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.sketch_close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SketchFragment target = this.target;
    // After unbind, any further unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSketchView = null;
    target.undo = null;
    target.redo = null;
    target.erase = null;
    target.ivPainted = null;
    target.ivOriginal = null;
    target.close = null;
  }
}
