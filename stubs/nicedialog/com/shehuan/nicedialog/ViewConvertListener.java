/*
 * Stand-in for NiceDialog (SheHuan): binds the views of a NiceDialog's layout once inflated.
 */
package com.shehuan.nicedialog;

/**
 * This class is not Parcelable, unlike the library's listener, so it cannot be saved with the
 * dialog.
 */
public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
