/*
 * Lets the user write a question, attach up to nine reorderable images and post it under a topic
 * through the presenter. The topic name and id come from intent extras, a tapped hot-topic tag
 * loaded by the presenter, or the result of TopicSelectActivity. On commit, a question without
 * images is published at once. Otherwise each image is uploaded through NetworkManage, and every
 * callback updates the shared uploadNum counter and the URL buffer sb. publishQuestion sends the
 * request only once every selected image has reported back.
 */
package com.ixratia.elearning.answer.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.GridImageAdapter
import com.ixratia.elearning.answer.bean.TopicBean
import com.ixratia.elearning.cc.base.view.XCFlowLayout
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog
import com.ixratia.elearning.cc.network.manage.NetworkManage
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener
import com.ixratia.elearning.cc.network.request.UpdateFileRequest
import com.ixratia.elearning.cc.network.response.UpdateFileResponse
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.event.RefreshPlateItemEvent
import com.ixratia.elearning.exam.bean.PublishSuccessBean
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.model.answer.PublishQuestionView
import com.ixratia.elearning.presenters.answer.PublishQuestionPresenter
import com.ixratia.elearning.utils.RxPermissionsUtil
import com.ixratia.elearning.views.FullyGridLayoutManager
import com.bokecc.common.utils.DensityUtil
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.LogUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.io.File
import java.util.Collections

import kotlinx.android.synthetic.main.activity_publish_ask_question.*

import org.greenrobot.eventbus.EventBus

import rx.functions.Action1

/**
 * Description: 发布提问
 */

class PublishAskQuestionActivity :
    BaseMvpActivity<PublishQuestionPresenter>(), PublishQuestionView,
    XCFlowLayout.OnFlowItemClickListener {
    /**
     * Log tag, used for the denied-permission message and the joined image path.
     */
    val TAG: String = PublishAskQuestionActivity::class.java.getSimpleName()
    /**
     * Topic name sent with the question. An empty value means no topic is chosen; it is always set
     * or cleared together with majorId.
     */
    private var strMajor: String = ""
    /**
     * Topic id paired with strMajor. It is filled from extras, the selection result, or a name
     * lookup in topicBean.
     */
    private var majorId: String = ""

    private var adapter: GridImageAdapter? = null
    /**
     * The same list instance is given to the adapter and reordered by the drag helper, so its
     * order at commit is what the user last saw. Its size also drives the upload counter.
     */
    private val selectList = ArrayList<LocalMedia>()
    /**
     * Number of upload callbacks counted in the current commit, covering successes and non-"104"
     * errors. It is compared with selectList.size to decide when to publish.
     */
    private var uploadNum = 0 //已上传附件数量
    /**
     * Hot-topic list from the last successful load. It is used to map a tapped tag name back to
     * its id.
     */
    private var topicBean: TopicBean? = null
    /**
     * Collects uploaded URLs, each followed by a comma, in the order the callbacks arrive.
     */
    private var sb = StringBuffer()

    override fun initLayoutResID(): Int {
        return R.layout.activity_publish_ask_question
    }

    override fun init() {
        setStatus()
        setBackClick()
        setTitleTxt(getString(R.string.answer_str_release))
        setLeftImg(R.drawable.icon_back)
        setLeftImgPadding(DisplayUtil.dip2px(16f))
        setStatusBarPadding(0, 0, 0)
        val intent = intent
        val bundle = intent.extras
        // A missing bundle or missing key leaves both the topic name and the id as empty strings.
        strMajor = bundle?.getString(PARAM_MAJOR_KEY) ?: ""
        majorId = bundle?.getString(PARAM_PLATE_ID_KEY) ?: ""
        // With a topic passed in, the hot-topic area is hidden and the passed name is shown as the
        // selected topic.
        if (!strMajor.isNullOrEmpty()) {
            tvMajor.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            tvMajor.text = strMajor
            rlFlowLayout.visibility = View.GONE
            hotLayout.visibility = View.GONE
        }

        listenerInput()
        initWidget()
        initListener()
    }

    override fun initPresenter(): PublishQuestionPresenter {
        return PublishQuestionPresenter(context, this)
    }

    /**
     * The result arrives in onRecommendTopicSuccess or onRecommendTopicFail.
     */
    override fun loadData() {
        /* 获取当前热点关键字列表 */
        presenter?.getRecommendTopic(
            presenter?.getTopicParams("1")
        )
    }

    private fun initListener() {
        hotLayout.setOnItemClickListener(this)
        // Clears both the name and the id, so a later publish sends no topic.
        ivDel.setOnClickListener {
            strMajor = ""
            majorId = ""
            tvMajor.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            tvMajor.text = "我参与的话题"
            ivDel.visibility = View.GONE
        }
        ivArrow.setOnClickListener {
            // Request code 3001 is matched in onActivityResult to read the chosen topic.
            startActivityForResult(TopicSelectActivity::class.java, 3001)
        }
        btnCommit.setOnClickListener {
            // Debounce example: last click at 1000 ms and a tap at 1500 ms gives a gap of 500, so
            // the tap is ignored; a tap at 1700 ms gives 700 and goes on. A Checkable button skips
            // this check.
            val current = System.currentTimeMillis()
            //两次点击按钮之间的点击间隔不能少于600毫秒
            if (current - btnCommit.getLastClickTime() > 600 || btnCommit is Checkable)
                btnCommit.setLastClickTime(current)
            else
                return@setOnClickListener
            // Both resets are needed for a retry after a failed round. Leftover counts or URLs
            // would otherwise corrupt the completion check and the image string.
            uploadNum = 0
            sb.setLength(0)
            flLoading?.visibility = View.VISIBLE
            // The button stays disabled until a failure or a "104" upload error enables it again.
            btnCommit.isEnabled = false
            // No images to upload, so the question is published directly with an empty image
            // string.
            if (selectList.isEmpty()) {
                presenter.publishQuestion(
                    presenter.getPublishQuestionParams(
                        majorId,
                        strMajor,
                        edtContent.text.toString().trim(), ""
                    )
                )
            } else {
                tvUploadNum?.visibility = View.VISIBLE
                tvUploadNum.text = "$uploadNum/${selectList.size}"
                // Starts one upload per selected image using its compressed file. Publishing
                // happens later, from the upload callbacks.
                for (media in selectList) {
                    updateFile(media.compressPath)
                }
            }
        }
    }


    private fun initWidget() {
        // 绑定recyclerView设置拖拽监听
        helper.attachToRecyclerView(mRecyclerView)

        // 设置GridLayoutManager
        val fullyGridLayoutManager = FullyGridLayoutManager(
            context,
            3, GridLayoutManager.VERTICAL, false)
        // Three columns per row for the image grid.
        mRecyclerView.layoutManager = (fullyGridLayoutManager)
        adapter = GridImageAdapter(context, 0, onAddPicClickListener())
        // The adapter gets the activity's own list, so additions and drag swaps made here show in
        // the grid after a notify.
        adapter?.list = (selectList)
        // Caps the grid at the companion's limit of nine images.
        adapter?.setSelectMax(maxSelectNum)
        mRecyclerView.adapter = (adapter)
        adapter?.setOnItemClickListener(object :
            GridImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View?) {
                // Opens a full-screen preview of all selected images, starting at the tapped one.
                if (selectList.isNotEmpty()) {
                    // 预览图片
                    PictureSelector.create(this@PublishAskQuestionActivity).externalPicturePreview(
                        position,
                        selectList,
                        R.anim.picture_anim_enter
                    )
                }
            }
        })
    }


    /**
     * 监听文本输入框
     */
    private fun listenerInput() {
        val inputList = ArrayList<EditText>()
        inputList.add(edtContent as EditText)
        // Sets the commit button's enabled state from the Boolean that ObserveEt reports for the
        // content field. A null result leaves it unchanged.
        RxWidget.ObserveEt(inputList, Action1 { result ->
            if (result != null)
                btnCommit.isEnabled = result
        })
        edtContent.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 500, for example "37/500". No limit is applied
                // here.
                tvMaxTxtNum.text = "${edtContent.length()}/500"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Reordering is by long-press drag only. The swipe flags are 0, which is why onSwiped is
     * empty.
     */
    var helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        }

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
            // When a drag starts (any non-idle state), the item background is cleared and the
            // device vibrates for 70 ms.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.setBackgroundColor(Color.TRANSPARENT)
                //获得系统震动服务，震动70毫秒
                val vib = getSystemService(VIBRATOR_SERVICE) as Vibrator
                vib.vibrate(70)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val dragFlags: Int
            // A GridLayoutManager allows dragging in all four directions, a LinearLayoutManager
            // only vertically, and any other layout not at all.
            if (recyclerView.layoutManager is GridLayoutManager) {
                dragFlags =
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else if (recyclerView.layoutManager is LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                dragFlags = 0
            }
            return makeMovementFlags(dragFlags, 0)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT)
            // Rebinds every cell after a drop so that each one reflects its new position in
            // selectList.
            adapter?.notifyDataSetChanged()
        }

        override fun onMove(
            recyclerView: RecyclerView,
            source: ViewHolder,
            target: ViewHolder
        ): Boolean {
            val souPosition = source.adapterPosition
            val tarPosition = target.adapterPosition
            // A target position equal to selectList.size lies past the last image, so moves onto
            // it are refused and the images stay at the front.
            if (tarPosition == selectList.size) {
                return false
            }
            //更新数据源
            try {
                // Moves the dragged item by adjacent swaps. For example, source 0 and target 2 run
                // swap(0,1) then swap(1,2), which puts the item at 2 and shifts the two others
                // down one place.
                if (souPosition < tarPosition)
                    for (i in souPosition until tarPosition) {
                        Collections.swap(selectList, i, i + 1)
                    }
                else
                    for (i in souPosition downTo tarPosition + 1) {
                        Collections.swap(selectList, i, i - 1)
                    }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return false
            }
            // Runs only after the data swap succeeded, so the view and selectList stay in the same
            // order.
            adapter?.notifyItemMoved(souPosition, tarPosition)

            return true
        }
    })

    private fun onAddPicClickListener(): GridImageAdapter.onAddPicClickListener {
        return object : GridImageAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                // The Hawk key stores 1 for granted, 2 for denied and 0 for ask. If permission is
                // already held, it records 1 and opens the album for the remaining slots, for
                // example 9 - 4 = 5.
                if (RxPermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Hawk.put("permission_write_external", 1)
                    presenter.showAlbum(this@PublishAskQuestionActivity, maxSelectNum - selectList.size)
                } else {
                    // Not granted: a stored denial sends the user to the settings dialog without
                    // asking again. Any other value is reset to 0 so that the request below runs.
                    val isAllow = Hawk.get("permission_write_external", 0)
                    if (isAllow != null && isAllow == 2) {
                        DialogHelper.openSettingPermissionDialog(this@PublishAskQuestionActivity)
                    } else {
                        Hawk.put("permission_write_external", 0)
                    }
                }

                // Re-read after the branch above. The runtime request is made only while the
                // stored value is 0, so the granted and denied paths above never trigger a second
                // prompt.
                val isAllow = Hawk.get("permission_write_external", 0)
                if (isAllow != null && isAllow == 0) {
                    RxPermissions(this@PublishAskQuestionActivity)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(object : Consumer<Permission> {
                            @Throws(Exception::class)
                            override fun accept(requestEachPermission: Permission?) {
                                val permission = requestEachPermission!!
                                // A grant records 1 and opens the album. A refusal records 2, so
                                // later taps go straight to the settings dialog.
                                if (permission.granted) {
                                    Hawk.put("permission_write_external", 1)
                                    presenter.showAlbum(
                                        this@PublishAskQuestionActivity,
                                        maxSelectNum - selectList.size
                                    )
                                } else {
                                    Hawk.put("permission_write_external", 2)
                                    LogUtil.e(TAG, "用户拒绝了权限")
                                    DialogHelper.openSettingPermissionDialog(this@PublishAskQuestionActivity)
                                }
                            }
                        })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker or topic screen, are ignored.
        when (resultCode) {
            RESULT_OK ->
                when (requestCode) {
                    PictureConfig.CHOOSE_REQUEST -> {
                        // 图片选择结果回调
                        val temps = PictureSelector.obtainMultipleResult(data)
                        // New picks are appended to earlier ones. The picker was limited to the
                        // free slots, which keeps the total within nine.
                        selectList.addAll(temps)
                        adapter?.list = (selectList)
                        adapter?.notifyDataSetChanged()
                    }
                    3001 -> {
                        // The topic screen returns the name under "result" and the id under "id".
                        // The delete icon is then shown so the choice can be cleared.
                        strMajor = data?.getStringExtra("result")!!
                        majorId = data.getStringExtra("id")!!
                        tvMajor.text = strMajor
                        tvMajor.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                        ivDel.visibility = View.VISIBLE
                    }
                }
        }
    }

    override fun onBackPressed() {
        // Back always goes through a confirmation dialog. Only its confirm button closes the
        // screen.
        onBackPressedDialog()
    }

    /**
     * 后退键弹框
     */
    private fun onBackPressedDialog() {
        MessageDialog.Builder(this)
            .setTitle(getString(R.string.answer_str_publish_trip))
            .setConfirm(getString(R.string.answer_str_exit))
            .setCancel(getString(R.string.answer_str_continue_editing))
            .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(context) * 0.8).toInt())
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    finish()
                }

                override fun onCancel(dialog: BaseDialog) {
                }
            })
            .show()
    }

    override fun onFlowItemClick(parent: View?, view: View?) {
        // The tag's own text becomes the topic name. Its id is found by comparing with the names
        // in topicBean.
        strMajor = (view as TextView).text.toString().trim()
        tvMajor.text = strMajor
        tvMajor.setTextColor(ContextCompat.getColor(context, R.color.color_333))
        ivDel.visibility = View.VISIBLE
        // The first entry whose name equals the tag text supplies majorId. If none matches,
        // majorId keeps its previous value.
        for (i in topicBean?.indices!!) {
            if (strMajor == topicBean?.get(i)?.name) {
                majorId = topicBean?.get(i)?.id.toString()
                break
            }
        }
    }

    override fun onRecommendTopicSuccess(data: TopicBean) {
        // Kept so that onFlowItemClick can resolve a tapped tag back to its id.
        topicBean = data
        val mLayoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mLayoutParams.rightMargin = DensityUtil.dp2px(this, 15f)
        mLayoutParams.topMargin = DensityUtil.dp2px(this, 5f)
        mLayoutParams.bottomMargin = DensityUtil.dp2px(this, 5f)
        // Clears earlier tags so that a reload does not duplicate them.
        hotLayout.removeAllViews()
        val size = data.size
        // One single-line tag per topic, ellipsized at the end, sharing the margins set above.
        for (i in 0 until size) {
            var textView = TextView(this)
            textView.gravity = Gravity.CENTER
            textView.text = data.get(i).name
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            textView.setMaxLines(1);
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setPadding(
                DisplayUtil.dip2px(10f),
                DisplayUtil.dip2px(2f),
                DisplayUtil.dip2px(10f),
                DisplayUtil.dip2px(2f)
            );
            textView.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.ic_topic_label_circle),
                null,
                null,
                null
            )
            textView.compoundDrawablePadding = DisplayUtil.dip2px(8f)
            textView.setBackgroundResource(R.drawable.shape_answer_topic_bg)
            hotLayout.addView(textView, mLayoutParams)
        }
        // After 100 ms, the container height is set to lineCount times 120 raw pixels. For
        // example, 3 lines give 360 px. The delay lets the views added above be laid out before
        // lineCount is read.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.height = hotLayout.lineCount * 120
                layoutParams.topMargin = DisplayUtil.dip2px(10f)
                hotLayout.layoutParams = layoutParams

            }
        }, 100)
    }

    override fun onRecommendTopicFail(errorMsg: String) {
    }

    /**
     * 发布问题成功
     */
    override fun onPublishQuestionSuccess(data: PublishSuccessBean) {
        // Posts a refresh event so other screens can reload, then hides the loading overlay.
        EventBus.getDefault().post(RefreshPlateItemEvent(1))
        flLoading?.visibility = View.GONE

        // When isShow is "1", the server's alertMsg is shown and the screen closes on confirm. Any
        // other value shows a toast and closes at once.
        if (data.isShow == "1") {
            showPublishSuccessDialog(data)
        } else {
            showToast(getString(R.string.answer_str_publish_success))
            finish()
        }
    }

    private fun showPublishFailDialog(alertMsg: String) {

        //显示错误提示
        ToastDialog.Builder(this)
            .setDuration(3000)
            .setType(ToastDialog.Type.ERROR)
            .setMessage(alertMsg)
            .show()
    }

    private fun showPublishSuccessDialog(data: PublishSuccessBean) {

        //显示提示
        MessageDialog.Builder(this)
            .setTitle(getString(R.string.answer_str_publish_success_title))
            .setMessage(data.alertMsg)
            .setConfirm(getString(R.string.answer_str_i_know))
            .setCancel("")
            .setWidth(if (BaseUtil.isPad(context)) DisplayUtil.dip2px(300f) else (DisplayUtil.getScreenWidth(
                context
            ) * 0.8).toInt())
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    finish()
                }

                override fun onCancel(dialog: BaseDialog) {
                }
            })
            .show()
    }

    /**
     * 发布问题失败
     */
    override fun onPublishQuestionFail(msg: String) {
        // Re-enables commit so the user can retry. The next tap resets the counter and buffer.
        btnCommit.isEnabled = true
        flLoading?.visibility = View.GONE
        showPublishFailDialog(msg)
    }

    /**
     * 上傳图片
     */
    fun updateFile(path: String) {
        val request = UpdateFileRequest()
        NetworkManage.getInstance().uploadFile(request, File(path), object :
            SimpleRequestListener<UpdateFileResponse>() {
            override fun onSuccess(response: UpdateFileResponse?) {
                // Callbacks arriving after the activity is destroyed are dropped, so no views are
                // touched.
                if (isDestroyed) {
                    return
                }
                // Counts this image, updates the progress text (for example "2/3") and records its
                // URL before the completion check.
                uploadNum++
                tvUploadNum.text = "$uploadNum/${selectList.size}"
                sb.append(response?.url).append(',')
                publishQuestion()
            }

            override fun onError(errorCode: String, errorMsg: String) {
                if (isDestroyed) {
                    return
                }
                // Error "104" stops the round. Because it does not increment uploadNum, the count
                // can never reach selectList.size, so later callbacks never publish.
                if ("104" == errorCode) {
                    btnCommit.isEnabled = true
                    flLoading?.visibility = View.GONE
                    showToast(errorMsg)
                } else {
                    // Any other error counts the image as done without a URL, so the question is
                    // still published with the images that succeeded.
                    uploadNum++
                    tvUploadNum.text = "$uploadNum/${selectList.size}"
                    publishQuestion()
                }
            }
        })
    }

    private fun publishQuestion() {
        // Sends only when every selected image has reported. For example, 3 images where two
        // succeeded with a and b give sb "a,b,", which is trimmed to "a,b".
        if (uploadNum == selectList.size) {
            val imgPath =
                if (TextUtils.isEmpty(sb.toString())) "" else sb.toString().substring(
                    0,
                    sb.toString().length - 1
                )
            LogUtil.e(TAG, "IMG : " + imgPath)
            presenter?.publishQuestion(
                presenter?.getPublishQuestionParams(
                    majorId,
                    strMajor,
                    edtContent.text.toString().trim(), imgPath
                )
            )
        }
    }

    companion object {
        /**
         * Intent extra key for the preset topic name, read in init.
         */
        const val PARAM_MAJOR_KEY = "param_data_major"
        /**
         * Intent extra key for the preset topic id, read in init.
         */
        const val PARAM_PLATE_ID_KEY = "param_plate_id_key"
        /**
         * Maximum number of images. It sets the adapter cap and the free-slot count passed to the
         * album.
         */
        const val maxSelectNum = 9 //上传附件最大数量
    }
}
