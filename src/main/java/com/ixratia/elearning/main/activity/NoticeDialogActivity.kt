/*
 * Shows a one-button dialog whose title and message come from intent extras. The negative button
 * and its line are hidden, so the positive button, which closes the dialog, is the only action.
 * mInstance holds the showing instance, and only that same instance clears it.
 */
package com.ixratia.elearning.main.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixratia.elearning.R

/**
 * 通知弹窗：标题和内容来自推送通知
 */
class NoticeDialogActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInstance = this
        setContentView(R.layout.dialog_activity_logout)
        findViewById<TextView>(R.id.txt_title).text = intent.getStringExtra("intent_event_tag_title")
        findViewById<TextView>(R.id.txt_msg).text = intent.getStringExtra("intent_event_tag_message")
        findViewById<View>(R.id.btn_neg).visibility = View.GONE
        findViewById<View>(R.id.img_line).visibility = View.GONE
        findViewById<View>(R.id.btn_pos).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mInstance == this) mInstance = null
    }

    companion object {
        var mInstance: NoticeDialogActivity? = null
    }
}
