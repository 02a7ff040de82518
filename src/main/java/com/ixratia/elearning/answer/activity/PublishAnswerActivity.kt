/*
 * Screen where the user writes an answer to the question passed in the intent extras, attaches up
 * to nine images and submits it. Images picked through PictureSelector land in selectList, which
 * the grid adapter shows and the drag helper reorders in place. A publish click resets the upload
 * counter and URL buffer, then either submits text alone or starts one upload per image. Each
 * upload callback bumps uploadNum, and publishQuestion submits only once that count equals the
 * number of images. The presenter then reports success, which closes the screen, or failure, which
 * re-enables the publish controls.
 */
package com.ixratia.elearning.answer.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.GridImageAdapter
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.cc.network.manage.NetworkManage
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener
import com.ixratia.elearning.cc.network.request.UpdateFileRequest
import com.ixratia.elearning.cc.network.response.UpdateFileResponse
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.model.answer.PublishAnswerView
import com.ixratia.elearning.presenters.answer.PublishAnswerPresenter
import com.ixratia.elearning.utils.RxPermissionsUtil
import com.ixratia.elearning.views.FullyGridLayoutManager
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_publish_answer.*
import java.io.File
import java.util.Collections
import rx.functions.Action1

class PublishAnswerActivity : BaseMvpActivity<PublishAnswerPresenter>(), PublishAnswerView {
    /**
     * Every exit, including the success path in onPublishAnswerSuccess, reports result code 3 with
     * an empty intent to the caller.
     */
    override fun finish() {
        setResult(3, Intent())
        super.finish()
    }

    override fun loadData() {
    }

    private var adapter: GridImageAdapter? = null

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.answer_str_answer))
        setRightTxt(getString(R.string.answer_str_release))
        setLeftImg(R.mipmap.icon_back_black)
        setRightTxtColor(R.color.color_9DA1A7)
        setLeftImgPadding(DisplayUtil.dip2px(16f))
        setStatusBarPadding(0, 0, 0)

        val intent = intent
        // May be null if the extra is missing; toPublishAnswer then refuses to submit instead of
        // failing here.
        answerData = intent.extras?.getSerializable(PublishAnswerActivity.PARAM_ANSWER_KEY) as AnswerListBean?
        this.tvMajor.text = answerData?.title
        initListenerInput()
        initWidget()
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only results for request code 188 with RESULT_OK are handled; cancelled picks leave
            // the list unchanged.
            RESULT_OK -> if (requestCode == 188) {
                // 图片选择结果回调
                val list = PictureSelector.obtainMultipleResult(data)
                // New picks are appended, not replacing earlier ones, so the grid keeps images
                // chosen in previous visits to the picker.
                selectList.addAll(list)
                adapter?.setList(selectList)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    internal val TAG = PublishAnswerActivity::class.java.simpleName
    /**
     * Single list shared by the grid adapter, the drag callback (which swaps entries in it) and
     * the upload loop, so its order is the order shown on screen.
     */
    internal val selectList: ArrayList<LocalMedia> = ArrayList()
    /**
     * Counts finished upload callbacks, successes and most failures alike, for the current
     * submission; compared with selectList.size to know when all images are done.
     */
    private var uploadNum: Int = 0
    private var answerData: AnswerListBean? = null
    /**
     * Collects uploaded image URLs as "url1,url2," with a trailing comma that publishQuestion
     * trims.
     */
    private var sb: StringBuffer = StringBuffer()

    private fun initListener() {
        rightView.setOnClickListener {v->
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores a second click within 1000 ms on the same view; Checkable views skip this
            // debounce.
            if ((currentTimeMillis - v.getLastClickTime() > 1000) || v is Checkable) {
                v.setLastClickTime(currentTimeMillis)
                toPublishAnswer()
            }
        }
        btnCommit.setOnClickListener { v->
            val currentTimeMillis = System.currentTimeMillis()
            if ((currentTimeMillis - v.getLastClickTime() > 1000) || v is Checkable) {
                v.setLastClickTime(currentTimeMillis)
                toPublishAnswer()
            }
        }
    }


    private fun initListenerInput() {

        // The callback enables both publish controls and turns the right text red when the
        // observed input reports true, grey otherwise; a null value changes nothing.
        RxWidget.ObserveEt(mutableListOf<EditText>(edtContent),
                Action1<Boolean> { aBoolean ->
                    if (aBoolean != null) {
                        btnCommit.isEnabled = aBoolean
                        rightView.isEnabled = aBoolean
                        if (aBoolean) {
                            setRightTxtColor(R.color.color_FF2B3C)
                        } else {
                            setRightTxtColor(R.color.color_9DA1A7)
                        }
                    }
                })
        edtContent.addTextChangedListener(myTextWatcher())
    }


    @Suppress("UNUSED")
    private fun initWidget() {
        // Attaching before the adapter is set is fine because the helper reads positions only when
        // a drag starts.
        helper.attachToRecyclerView(mRecyclerView)
        val manager = FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = manager
        adapter = GridImageAdapter(this, onAddPicClickListener())
        adapter.apply {
            this?.setList(selectList)
            // The picker is also given maxSelectNum minus the current count, so the grid never
            // exceeds nine images.
            this?.setSelectMax(PublishAnswerActivity.maxSelectNum)
            mRecyclerView.adapter = this
            // Tapping an image opens a full-screen preview starting at that position over the
            // whole selection.
            this?.setOnItemClickListener { position, v ->
                if (selectList.isNotEmpty() && selectList.size > 0) {
                    PictureSelector.create(this@PublishAnswerActivity)
                            .externalPicturePreview(position, selectList, R.anim.picture_anim_enter)
                }
            }
        }
    }


    /**
     * Long-press drag reorders images; swipe is off because both movement-flag branches pass 0 as
     * swipe flags.
     */
    var helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {


        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        // Grids allow dragging in all four directions, plain lists only vertically, any other
        // layout manager disables dragging.
        override fun getMovementFlags(rv: RecyclerView, holder: RecyclerView.ViewHolder): Int {
            if (rv.layoutManager is GridLayoutManager) {
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
            }
            return if (rv.layoutManager is LinearLayoutManager) {
                ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            } else 0
        }

        override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = holder.adapterPosition
            val to = target.adapterPosition
            // A target position equal to the list size lies past the last selected image, so that
            // move is refused.
            if (to == selectList.size) {
                return false
            }
            try {
                //拖动过程中切换位置
                if (from < to) {
                    // Adjacent swaps shift the dragged item step by step, e.g. from 0 to 2 swaps
                    // (0,1) then (1,2), leaving the others in order.
                    for (i in from until to) {
                        Collections.swap(selectList, i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(selectList, i, i - 1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            // Only positions are notified here; the full rebind waits until the drag ends in
            // clearView.
            adapter?.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Resets the background set during the drag, then rebinds every item so each holder
            // reflects the reordered list.
            viewHolder.itemView.setBackgroundColor(0)
            adapter?.notifyDataSetChanged()
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_IDLE -> {
                    //  空闲状态
                }

                else -> {//拖动
                    // Any non-idle state is treated as a drag start: background cleared and a 70
                    // ms vibration as feedback.
                    viewHolder?.itemView?.setBackgroundColor(0)
                    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(70)
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }
    })

    /**
     * Updates the character counter of the content input
     */
    private fun myTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Shows the current character count against the limit, e.g. 12 characters gives
                // "12/1000字".
                tvMaxTxtNum.text = edtContent.length().toString() + "/1000字"
            }
        }
    }

    private fun onAddPicClickListener(): GridImageAdapter.onAddPicClickListener {
        return object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {

                // Stored flag: 1 means granted, 2 means denied (send the user to settings), 0
                // means ask again.
                if (RxPermissionsUtil.hasPermission(this@PublishAnswerActivity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Hawk.put<Int>("permission_write_external", 1)
                    // Opens the album for only the remaining slots, e.g. 3 images chosen leaves 9
                    // - 3 = 6.
                    presenter.showAlbum(this@PublishAnswerActivity, maxSelectNum - selectList.size)
                } else {
                    // Permission is missing now: a previous denial (2) opens the settings dialog,
                    // any other value resets the flag to 0 so a request follows below.
                    val integer = Hawk.get("permission_write_external", 0) as Int?
                    if (integer != null && integer == 2) {
                        DialogHelper.openSettingPermissionDialog(this@PublishAnswerActivity)
                    } else {
                        Hawk.put("permission_write_external", 0)
                    }
                }
                // Runs after the block above, so a flag of 0 always triggers a runtime permission
                // request.
                if (Hawk.get("permission_write_external", 0) as Int? == 0) {
                    RxPermissions(this@PublishAnswerActivity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { permission: Permission? ->
                                if (permission?.granted!!) {
                                    // Granted: remember it and open the album straight away for
                                    // the remaining slots.
                                    Hawk.put("permission_write_external", 1)
                                    presenter.showAlbum(this@PublishAnswerActivity, maxSelectNum - selectList.size)
                                } else {
                                    Hawk.put("permission_write_external", 2)
                                    LogUtil.e(TAG, "用户拒绝了权限")
                                    DialogHelper.openSettingPermissionDialog(this@PublishAnswerActivity)
                                }
                            }
                }
            }
        }
    }

    private fun publishQuestion() {
        // Called after each upload callback; does nothing until the callback count reaches the
        // number of selected images.
        if (uploadNum == selectList?.size) {
            val img: String
            if (TextUtils.isEmpty(sb.toString())) {
                img = ""
            } else {
                // Drops the trailing comma, e.g. "a,b," becomes "a,b"; with no successful uploads
                // the image string is empty.
                img = sb.substring(0, sb.toString().length - 1)
            }
            LogUtil.e(TAG, "IMG : $img")
            if (answerData != null) {
                val map = presenter.setPublishAnswerParams(
                        answerData?.questionId ?: 0,
                        edtContent.text.toString(),
                        (answerData?.fromMember?.memberId!!).toString(),
                        img
                )
                if (map != null) {
                    presenter.publishAnswer(map)
                }
            }

        }
    }

    /**
     * Shared by both publish controls; a missing answer or missing fromMember blocks submission
     * before any state changes.
     */
    internal fun toPublishAnswer() {
        if (answerData == null) {
            showToast("暂时无法提交")
            return
        }
        if (answerData?.fromMember == null) {
            showToast("暂时无法提交")

            return
        }

        uploadNum = 0
        // Clears URLs from an earlier attempt so a retry sends only this round's uploads.
        sb.setLength(0)
        flLoading?.visibility = View.VISIBLE
        // Both controls stay disabled until the presenter answers or an upload fails with code
        // "104".
        btnCommit.isEnabled = false
        rightView.isEnabled = false
        setRightTxtColor(R.color.color_9DA1A7)
        selectList.apply {
            // With no images the answer text is submitted at once with an empty image string,
            // bypassing the upload counter.
            if (isNullOrEmpty()) {
                if (answerData != null) {
                    val map = presenter.setPublishAnswerParams(
                            answerData?.questionId ?: 0,
                            edtContent.text.toString(),
                            (answerData?.fromMember?.memberId!!).toString(),
                            ""
                    )
                    if (map != null) {
                        presenter.publishAnswer(map)
                    }
                }
            } else {
                tvUploadNum?.visibility = View.VISIBLE
                tvUploadNum.text = uploadNum.toString() + "/" + this.size

                // One upload per image using its compressed path; each callback advances the
                // counter and may trigger publishQuestion.
                selectList.forEachIndexed { index, localMedia ->
                    updateFile(
                            localMedia.compressPath
                    )
                }
            }
        }
    }

    private fun updateFile(path: String) {
        NetworkManage.getInstance().uploadFile(UpdateFileRequest(), File(path), object : SimpleRequestListener<UpdateFileResponse>() {
            override fun onSuccess(response: UpdateFileResponse?) {

                // Ignores late callbacks once the activity is destroyed, so views are not touched
                // after teardown.
                if (isDestroyed) {
                    return
                }
                uploadNum++
                tvUploadNum?.text = uploadNum.toString() + "/" + selectList.size

                // URLs are appended in the order callbacks arrive.
                sb.append("${response?.url},")
                publishQuestion()
            }

            override fun onError(errorCode: String, errorMsg: String) {
                if (isDestroyed) {
                    return
                }

                // Error code "104" aborts this submission: controls re-enabled, loading hidden and
                // the message shown, without advancing the counter, so publishQuestion is never
                // reached for this round.
                if ("104" == errorCode) {
                    btnCommit.isEnabled = true
                    rightView.isEnabled = true
                    setRightTxtColor(R.color.color_FF2B3C)
                    flLoading?.visibility = View.GONE
                    showToast(errorMsg)
                    return
                }
                // Other upload errors still count as finished, so the answer can be submitted with
                // the images that did upload.
                uploadNum++
                tvUploadNum?.text = uploadNum.toString() + "/" + selectList.size
                publishQuestion()
            }
        })
    }

    override fun onPublishAnswerSuccess(data: Any) {
        flLoading?.visibility = View.GONE
        showToast(getString(R.string.answer_str_answer_success))
        finish()
    }

    /**
     * Restores the publish controls and hides loading so the user can retry; typed text and images
     * are kept.
     */
    override fun onPublishAnswerFail(msg: String) {
        btnCommit.isEnabled = true
        rightView.isEnabled = true
        setRightTxtColor(R.color.color_FF2B3C)
        flLoading?.visibility = View.GONE
    }

    override fun initPresenter(): PublishAnswerPresenter = PublishAnswerPresenter(context, this)

    override fun initLayoutResID(): Int = R.layout.activity_publish_answer


    companion object {
        const val PARAM_ANSWER_KEY = "param_data_answer"
        /**
         * Upper limit on attached images, used both by the adapter and for the remaining-slot
         * count passed to the album.
         */
        const val maxSelectNum = 9
    }
}
