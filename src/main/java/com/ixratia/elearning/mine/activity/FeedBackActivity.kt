/*
 * Collects a text feedback message and up to four picked images, and sends them through
 * FeedBackPresenter. Images come from the album after a storage-permission check whose result is
 * kept in Hawk. They show in a grid that can be reordered by dragging. On submit, an upload is
 * started for each image. Each upload callback (a success, or an error other than "104") raises
 * uploadNum and calls publishFeedBack, which sends the feedback only once uploadNum equals
 * selectList.size. selectList is shared by the adapter, the drag helper and that count check, so
 * all three see the same list and order.
 */
package com.ixratia.elearning.mine.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.adapter.GridImageAdapter
import com.ixratia.elearning.cc.network.manage.NetworkManage
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener
import com.ixratia.elearning.cc.network.request.UpdateFileRequest
import com.ixratia.elearning.cc.network.response.UpdateFileResponse
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.model.mine.FeedBackView
import com.ixratia.elearning.presenters.mine.FeedBackPresenter
import com.ixratia.elearning.utils.RxPermissionsUtil
import com.ixratia.elearning.views.FullyGridLayoutManager
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.LogUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_feed_back.*

import java.io.File
import java.util.Collections

class FeedBackActivity : BaseMvpActivity<FeedBackPresenter>(),FeedBackView{
    val TAG = FeedBackActivity::class.java.simpleName
    private var adapter: GridImageAdapter? = null
    /**
     * The same instance is handed to the adapter as its list, so changes made here show in the
     * grid without copying.
     */
    val selectList = ArrayList<LocalMedia>()
    /**
     * Number of finished upload callbacks in the current submission, compared against
     * selectList.size to decide when to publish.
     */
    var uploadNum = 0
    /**
     * Gathers "url," for each successful upload in completion order, not grid order; the trailing
     * comma is cut off in publishFeedBack.
     */
    var sb = StringBuffer()

    companion object {
        // Used both as the grid's cap and for the album's remaining slots: with 1 image already
        // picked, the album allows 3 more.
        const val maxSelectNum = 4
    }

    private fun initListener() {
        btnCommit.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // Clicks within 600 ms of the last stored click time are ignored, unless the button is
            // Checkable.
            if(currentClickTime - btnCommit.getLastClickTime() > 600 || btnCommit is Checkable){
                btnCommit.setLastClickTime(currentClickTime)
                // An empty message stops here with a toast, before any counters are reset or the
                // overlay is shown.
                if(edtContent.text.toString().isEmpty()){
                    showToast(getString(R.string.mine_str_please_enter_content_submit))
                    return@setOnClickListener
                }
                // Resetting both values lets a repeated submission start from zero, so leftover
                // counts or URLs from an earlier round are not reused.
                uploadNum = 0
                sb.setLength(0)
                flLoading?.visibility = View.VISIBLE
                // With no images there is nothing to wait for, so the feedback goes out at once
                // with an empty image string.
                if(selectList.isEmpty()){
                    presenter?.let {
                        it.feedBack(it.getParams(edtContent.text.toString(),"",tvMobile.text.toString()))
                    }
                }else{
                    // Publishing happens later, from the upload callbacks, once every image has
                    // reported back.
                    selectList.forEach {
                        updateFile(it.compressPath)
                    }
                }
            }
        }
        edtContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Enabled and selected states follow whether the message has any text, so clearing
                // the field disables submitting again.
                btnCommit.isEnabled = edtContent.length() > 0
                btnCommit.isSelected = edtContent.length() > 0
                // Shows the current length against 200, e.g. 37 characters gives "37/200字".
                tvMaxTxtNum.text = "${edtContent.length()}/200字"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
            }
        })

    }

    private fun initWidget() {
        // helper is a property built when the activity is constructed, so it already exists when
        // init() runs.
        helper.attachToRecyclerView(mRecyclerView)
        val manager = FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = manager
        // onAddPicClickListener is a getter, so each access creates a new listener object.
        adapter = GridImageAdapter(context, 1, onAddPicClickListener)
        adapter?.let {
            it.list = selectList
            it.selectMax = maxSelectNum
            mRecyclerView.adapter = it
            it.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, v: View) {
                    if (selectList.isNotEmpty()) {
                        // The preview opens at the tapped index within the whole selected list.
                        PictureSelector.create(this@FeedBackActivity)
                                .externalPicturePreview(position, selectList,R.anim.picture_anim_enter)
                    }
                }
            })
        }

    }

    /**
     * 添加图片
     */
    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener
    get() = object : GridImageAdapter.onAddPicClickListener {
        // Flag trace: if granted, the flag becomes 1, the album opens and the re-read flag of 1
        // skips the request. If refused earlier (flag 2), the settings dialog opens and no request
        // follows. Otherwise the flag is set to 0 and the request below runs.
        override fun onAddPicClick() {
            // The flag holds whether the permission is granted. Hawk flag values: 0
            // means ask, 1 means granted, 2 means refused, which sends the user to the settings
            // dialog.
            val hasWriteExternal = RxPermissionsUtil.hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)
            var permissionFlag = Hawk.get("permission_write_external", 0)

            //如果有权限
            if(hasWriteExternal){//第一次获取到权限
                Hawk.put("permission_write_external",1)
                presenter.showAlbum(this@FeedBackActivity,maxSelectNum - selectList.size)
            }else{
                if (permissionFlag != null && permissionFlag == 2) {
                    //跳转配置页面
                    DialogHelper.openSettingPermissionDialog(this@FeedBackActivity)
                } else {
                    Hawk.put("permission_write_external", 0)
                }
            }

            permissionFlag = Hawk.get("permission_write_external", 0)
            if (permissionFlag != null && permissionFlag == 0) {
                // If granted, the album opens with the remaining slots. If denied, the flag is set
                // to 2, so the next tap goes straight to the settings dialog instead of asking
                // again.
                RxPermissions(this@FeedBackActivity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { permission ->
                    if (permission.granted) {
                        Hawk.put("permission_write_external",1)
                        presenter.showAlbum(this@FeedBackActivity,maxSelectNum - selectList.size)
                    } else {
                        //用户拒绝
                        Hawk.put("permission_write_external",2)
                        LogUtil.e(TAG,"用户拒绝了权限")
                        DialogHelper.openSettingPermissionDialog(this@FeedBackActivity)
                    }
                }
            }

        }
    }

    /**
     * Base screen setup runs first, then the grid, then the click and text listeners.
     */
    override fun init() {
        setStatus()
        setHideLines()
        setBackClick()
        setTitleTxt(getString(R.string.mine_str_feed_back))
        setStatusBarPadding(0, 0, 0)

        initWidget()
        initListener()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST->{
                    // 图片选择结果回调
                    val images = PictureSelector.obtainMultipleResult(data)
                    // New picks are appended to the existing ones. The album was limited to
                    // maxSelectNum minus the current size, so 3 existing images leave room for 1.
                    selectList.addAll(images)
                    adapter?.let {
                        it.list = selectList
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun loadData() {
    }

    override fun onFeedBackSuccess(data: Any) {
        showToast(getString(R.string.mine_str_thanks_for_the_feedback))
        // The screen closes after success; the loading overlay is not hidden first.
        finish()
    }

    override fun onFeedBackFail() {
        // Only the overlay is hidden. Another tap resets the counters and uploads every image
        // again.
        flLoading?.visibility = View.GONE
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_feed_back
    }

    override fun initPresenter(): FeedBackPresenter {
        return FeedBackPresenter(context,this)
    }

    private fun publishFeedBack(){//图片上传完毕，开始发布反馈接口
        // Earlier callbacks return here until the last one arrives; with 3 images, only the third
        // callback gets past this check.
        if(uploadNum != selectList.size)return

        // The trailing comma is dropped: "a,b," becomes "a,b". An empty buffer, when no upload
        // succeeded, gives "".
        val imgUrl = if(TextUtils.isEmpty(sb.toString())) "" else sb.toString().substring(0,sb.toString().length - 1)
        LogUtil.e(TAG ,"IMG : $imgUrl")

        presenter?.let {
            it.feedBack(it.getParams(edtContent.text.toString(),imgUrl,tvMobile.text.toString()))
        }
    }


    //上传图片
    fun updateFile(path:String){
        val updateFileRequest = UpdateFileRequest()
        val file = File(path)
        NetworkManage.getInstance().uploadFile(updateFileRequest, file, object: SimpleRequestListener<UpdateFileResponse>() {
            override fun onSuccess(updateFileResponse: UpdateFileResponse?) {
                // Callbacks arriving after the activity is destroyed are dropped, so no view is
                // touched.
                if(isDestroyed)return
                // Progress text shows finished over total, e.g. "2/4".
                uploadNum ++
                tvUploadNum.text = "${uploadNum}/${selectList.size}"
                sb.append("${updateFileResponse?.url},")
                publishFeedBack()
            }

            override fun onError(code: String, msg: String) {
                if(isDestroyed)return
                // A "104" error does not count the image as finished, so uploadNum can never reach
                // selectList.size in this round. With 3 images and one "104", the count stops at 2
                // and nothing is published. The button is re-enabled and the overlay hidden
                // instead.
                if("104" == code){
                    btnCommit.isEnabled = true
                    flLoading?.visibility = View.GONE
                    showToast(msg)
                }else{
                    // Any other error counts the image as finished without a URL, so the feedback
                    // can still go out without that image.
                    uploadNum ++
                    tvUploadNum.text = "${uploadNum}/${selectList.size}"
                    publishFeedBack()
                }

            }
        })
    }

    /**
     * RecyclerItemTouchHelper,图片拖拽事件
     */
    var helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

        // Dragging starts on long press; no drag handle is needed.
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        // Grid layouts can drag in all four directions and linear layouts only vertically. Swiping
        // is off in both, and any other layout manager gets 0, meaning no movement.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            if (recyclerView.layoutManager is GridLayoutManager) {// GridView 的 Flag：四个方向
                val dragFlag = ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN// 拖曳的 Flag：四个方向
                val swipeFlag = 0 //滑动的 Flag：不处理
                return makeMovementFlags(dragFlag, swipeFlag)
            } else if (recyclerView.layoutManager is LinearLayoutManager) { // ListView 的 Flag：上下方向
                val dragFlag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                val swipeFlag = 0

                return makeMovementFlags(dragFlag, swipeFlag)
            }
            return 0
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // 得到当拖拽的 viewHolder 的 Position
            val fromPosition = viewHolder.adapterPosition
            // 拿到当前拖拽到的 item 的 viewHolder
            val toPosition = target.adapterPosition

            // A target equal to selectList.size lies past the last image, so a drop there is
            // refused.
            if (toPosition == selectList.size)
                return false

            try {
                // Adjacent swaps shift the item one step at a time. Moving from 0 to 2 on [a,b,c]
                // does swap(0,1), then swap(1,2), giving [b,c,a].
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(selectList, i, i + 1)
                    }
                } else {
                    // Moving back runs the other way: from 2 to 0 does swap(2,1), then swap(1,0).
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(selectList, i, i - 1)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            // The adapter is notified only after selectList has been reordered, so the shown order
            // matches the upload order.
            adapter?.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // When a drag starts, the item's background is cleared and the device vibrates for 70
            // ms.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.setBackgroundColor(0)
                // 获取系统震动服务//震动70毫秒
                val vib = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vib.vibrate(70)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.setBackgroundColor(0)
            // A full refresh after the drop rebinds every cell to its new list position.
            adapter?.notifyDataSetChanged()
        }
    })
}
