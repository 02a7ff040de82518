/*
 * Shows and edits a member's basic profile (avatar, nickname, real name, sex and age) inside the
 * host EditUserInfoActivity, and tells that activity when its next button may be enabled. On data
 * load, the presenter fetches user info and onUserInfoListSuccess fills the fields. Clicks on each
 * row then open a sex radio sheet, an age wheel, a photo source sheet, or ModifyNickNameActivity
 * for a result. A picked photo is shown locally, uploaded with NetworkManage, and then handed to
 * the presenter as the new avatar. strHeadImg is shared by the upload, load and input-watching
 * paths, and a non-empty value is required before the next button can be enabled.
 */
package com.ixratia.elearning.mine.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.base.view.dialog.ActionSheetDialog
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.sdk.manager.glide.GlideManger
import com.ixratia.elearning.cc.network.manage.NetworkManage
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener
import com.ixratia.elearning.cc.network.request.UpdateFileRequest
import com.ixratia.elearning.cc.network.response.UpdateFileResponse
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.mine.activity.EditUserInfoActivity
import com.ixratia.elearning.mine.activity.ModifyNickNameActivity
import com.ixratia.elearning.mine.bean.ExamListBean
import com.ixratia.elearning.mine.bean.FormListBean
import com.ixratia.elearning.mine.bean.MemberDetailInfoBean
import com.ixratia.elearning.mine.bean.UserInfoBean
import com.ixratia.elearning.model.mine.UserInfoView
import com.ixratia.elearning.presenters.mine.UserInfoPresenter
import com.ixratia.elearning.views.photo.PictureActivity
import com.ixratia.elearning.views.photo.PictureManger
import com.hty.common_lib.base.fragment.BaseMvpFragment
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.FastClickUtil
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.weigan.loopview.LoopView
import com.weigan.loopview.OnItemSelectedListener
import java.io.File
import kotlinx.android.synthetic.main.layout_mine_basic_info.*
import rx.functions.Action1

class BasicInfoFragment: BaseMvpFragment<UserInfoPresenter>(), View.OnClickListener, UserInfoView,
    PictureActivity.PictureListener {


    companion object {
        /**
         * Only builds a plain instance; no arguments are passed, because all data comes from the
         * presenter after the view is created.
         */
        fun newInstance(): BasicInfoFragment {
            return BasicInfoFragment()
        }
    }

    /**
     * Holds the server avatar path after a load, or the local file path after a successful upload.
     * An empty value means no avatar yet, and that keeps the next button disabled.
     */
    private var strHeadImg = ""  // 保存头像地址
    // 返回目标在列表中的位置，找不到时默认返回 7
    private fun getIndex(list: ArrayList<String>, target: String): Int{
        // Uses a linear scan with string equality, so the first match wins when an entry is
        // duplicated. With the age list 18..70, an age of "25" returns 7. An empty or unknown age
        // also returns 7, which happens to be "25" as well.
        for (index in list.indices) {
            if ((target == list[index]))
                return index
        }
        return 7
    }


    /**
     * Listeners and input watching are wired here, after the views exist. The order matters only
     * in that all three steps touch the synthetic view fields.
     */
    override fun init() {
        initView()
        initListener()
        listenerInput()
    }

    /**
     * Starts the single fetch whose result arrives in onUserInfoListSuccess or onUserInfoListFail.
     */
    override fun initData() {
        presenter?.getUserInfo()
    }

    override fun initPresenter(): UserInfoPresenter {
        return UserInfoPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.layout_mine_basic_info
    }

    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each field and its surrounding row share this fragment as listener, so a tap on either one
     * reaches the same branch in onClick.
     */
    private fun initListener(){
        tv_age.setOnClickListener(this)
        rl_age.setOnClickListener(this)
        tv_sex.setOnClickListener(this)
        rl_sex.setOnClickListener(this)
        rl_head.setOnClickListener(this)
        tv_name.setOnClickListener(this)
        rl_name.setOnClickListener(this)
        tv_nickname.setOnClickListener(this)
        rl_nickname.setOnClickListener(this)
    }

    /**
     * Font asset path used by the age picker wheel. It is loaded from the activity's assets each
     * time the picker is built.
     */
    val path = "fonts/DIN_Alternate_Bold.ttf"

    private fun initView() {
        // Hides the title, phone, password and account-level rows, and their divider lines,
        // because this screen edits only the basic fields.
        tvTitle.visibility = View.GONE
        rl_phone.visibility = View.GONE
        line_phone.visibility = View.GONE
        rl_update_pwd.visibility = View.GONE
        line_update_pwd.visibility = View.GONE
        rl_account_level.visibility = View.GONE
        line_account_level.visibility = View.GONE
        // 禁止直接输入，点击后通过弹框或编辑页修改
        tv_sex.keyListener = null
        tv_age.keyListener = null
        tv_name.keyListener = null
        tv_nickname.keyListener = null
    }

    /**
     * Watches the four text fields together. Whenever RxWidget reports a Boolean for them, it is
     * combined with whether an avatar exists, so filled fields alone never enable the button. Sex
     * and age are included even though they change only through the pickers.
     */
    private fun listenerInput(){
        val etList = ArrayList<EditText?>()
        etList.add(tv_nickname)
        etList.add(tv_name)
        etList.add(tv_sex)
        etList.add(tv_age)
        RxWidget.ObserveEt(etList, object : Action1<Boolean> {
            override fun call(aBoolean: Boolean) {
                val isImg = StringUtil.isNotEmpty(strHeadImg)
                (activity as EditUserInfoActivity).setBtnNextIsEnable(1, aBoolean && isImg)
            }
        })
    }

    /**
     * Rebuilds the radio list from scratch each time the dialog view is converted, so old buttons
     * never pile up. Each button's tag and id are its index in items, which makes ids run 0..n-1.
     * The button whose label equals currentValue starts checked, and a tap writes that label into
     * tv_sex and closes the dialog.
     */
    private fun setRadioGroupView(
        currentValue: String,
        mRadioGroup: RadioGroup, items: Array<String>,
        dialog: BaseNiceDialog
    ){
        mRadioGroup.removeAllViews()
        for(i in items.indices){
            // With a null root the attach flag has no effect and the inflated view is returned
            // unattached; layout params are therefore set by hand before addView.
            val radioButton = LayoutInflater.from(mRadioGroup.context)
                .inflate(R.layout.item_select_user_info, null, true) as RadioButton
            radioButton.layoutParams = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            radioButton.text = items[i]
            radioButton.isChecked = currentValue == items[i]
            radioButton.isEnabled = true
            radioButton.tag = i
            radioButton.id = i
            radioButton.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    val index = v.tag as Int
                    tv_sex.setText(items[index])
                    dialog.dismiss()
                }
            })
            mRadioGroup.addView(radioButton)
        }

    }

    /**
     * 性别选择器
     */
    private fun showCheckBoxOptionPicker(title: String, items: Array<String>) {
        // The radio list is filled inside convertView rather than up front, so the dialog reflects
        // whatever tv_sex holds when it is shown.
        val dialog: NiceDialog = NiceDialog.init()
        dialog.setLayoutId(R.layout.layout_checkbox_picker)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseNiceDialog
                ) {
                    val tvTitle = holder.convertView.findViewById<TextView>(R.id.tvTitle)
                    val mRadioGroup = holder.convertView.findViewById<RadioGroup>(R.id.radio_group)
                    tvTitle.text = title
                    // 每次弹框前先获取当前的性别
                    val strSex = tv_sex.text.toString()
                    setRadioGroupView(strSex, mRadioGroup, items, dialog)
                    holder.setOnClickListener(R.id.iv_close, object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                }
            })
            .setDimAmount(0.3f) //调节灰色背景透明度[0-1]
            .setGravity(Gravity.BOTTOM) //位置
            .setOutCancel(true) //点击dialog外是否可取消
            .setAnimStyle(R.style.dialogWindowAnim)
            .show(childFragmentManager)
    }

    /**
     * 年龄选择器
     */
    private fun showLoopViewOptionPicker(title: String, list: ArrayList<String>) {
        val dialog: NiceDialog = NiceDialog.init()
        // The current age is read once, before the dialog is built, and reused for the initial
        // index and wheel position.
        val strAge = tv_age.text.toString()
        dialog.setLayoutId(R.layout.layout_age_picker)
            .setConvertListener(object : ViewConvertListener() {
                // Tracks the wheel selection across the listener and the confirm button. It starts
                // at the index of the current age, so confirming without scrolling keeps that
                // entry, for example "25" (index 7) when the age is empty.
                var currentItem = getIndex(list, strAge)

                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseNiceDialog
                ) {
                    val tvTitle = holder.convertView.findViewById<TextView>(R.id.tvTitle)
                    val loopView = holder.convertView.findViewById<LoopView>(R.id.loopView)
                    tvTitle.text = title
                    loopView.setNotLoop()
                    loopView.setTextSize(16.0f)
                    loopView.typeface = Typeface.createFromAsset(activity?.assets, path)
                    loopView.setItemsVisibleCount(7)
                    loopView.setLineSpacingMultiplier(1.0f)
                    loopView.outerTextColor = ContextCompat.getColor(context, R.color.color_9DA1A7)
                    loopView.centerTextColor = ContextCompat.getColor(context, R.color.color_212832)
                    loopView.setItems(list)
                    // initPosition and currentPosition are both set to the same index so the wheel
                    // opens on the current age.
                    loopView.initPosition = getIndex(list, strAge)
                    loopView.currentPosition = getIndex(list, strAge)
                    loopView.listener = object: OnItemSelectedListener{
                        override fun onItemSelected(index: Int) {
                            currentItem = index
                        }
                    }
                    holder.setOnClickListener(R.id.iv_close, object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                    holder.setOnClickListener(R.id.btnConfirm, object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // Writes the chosen entry only on confirm. Closing the dialog or
                            // tapping outside it leaves tv_age unchanged, even after scrolling.
                            tv_age.setText(list[currentItem])
                            dialog.dismiss()
                        }
                    })
                }
            })
            .setDimAmount(0.3f) //调节灰色背景透明度[0-1]
            .setGravity(Gravity.BOTTOM) //位置
            .setOutCancel(true) //点击dialog外是否可取消
            .setAnimStyle(R.style.dialogWindowAnim)
            .show(childFragmentManager)
    }

    /**
     * 调用摄像头或者相册
     */
    private fun showSelectHeaderPicWindow(){
        // Offers camera or album. Both routes report back through onSuccess or onFail on this
        // fragment, which implements PictureListener.
        val popupWindow = ActionSheetDialog(context)
        popupWindow.builder()
        popupWindow.setCancelable(true)
        popupWindow.setCanceledOnTouchOutside(true)
        popupWindow.addSheetItem(
            getString(R.string.picture_choose_camera),
            ActionSheetDialog.SheetItemColor.Blue,
            object : ActionSheetDialog.OnSheetItemClickListener{
                override fun onClick(which: Int) {
                    PictureManger.getInstance().openCamera(context,this@BasicInfoFragment)
                }
            })
        popupWindow.addSheetItem(getString(R.string.picture_choose_album),
            ActionSheetDialog.SheetItemColor.Blue, object: ActionSheetDialog.OnSheetItemClickListener{
                override fun onClick(which: Int) {
                    PictureManger.getInstance().openAlbum(context,this@BasicInfoFragment)
                }
            })
        popupWindow.show()
    }

    override fun onClick(v: View?) {
        // Drops taps that FastClickUtil reports as too quick, so a double tap cannot open two
        // dialogs or two activities.
        if (FastClickUtil.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.rl_head -> {// 头像处理
                showSelectHeaderPicWindow()
            }
            R.id.tv_sex, R.id.rl_sex -> {
                val sexLists = resources.getStringArray(R.array.mine_sex_tab)
                showCheckBoxOptionPicker(getString(R.string.mine_str_sex), sexLists)
            }
            R.id.tv_age, R.id.rl_age -> {
                // Builds the choices 18 through 70 inclusive, which is 53 entries, fresh on every
                // tap.
                val ageList = ArrayList<String>()
                for (index in 18..70){
                    ageList.add(index.toString())
                }
                showLoopViewOptionPicker(getString(R.string.mine_str_age), ageList)
            }
            R.id.tv_nickname, R.id.rl_nickname -> {
                // The "Mine_type" extra selects nickname editing and "Mine_data" carries the
                // current text. Request code 101 routes the answer back to the nickname branch of
                // onActivityResult.
                val intent = Intent(context, ModifyNickNameActivity::class.java)
                intent.putExtra("Mine_type", "Mine_type_nickname")
                intent.putExtra("Mine_data", tv_nickname.text.toString())
                startActivityForResult(intent, 101)
            }
            R.id.tv_name, R.id.rl_name -> {
                // Same screen as the nickname branch but in real-name mode; request code 100
                // routes the reply to the real-name branch.
                val intent = Intent(context, ModifyNickNameActivity::class.java)
                intent.putExtra("Mine_type", "Mine_type_real_name")
                intent.putExtra("Mine_data", tv_name.text.toString())
                startActivityForResult(intent, 100)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply changes anything. The returned "Mine_data" text is shown and
        // copied into the cached member. When the cached info or member is null, the safe calls
        // skip the assignment but updateUserInfo is still called.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            val tempName = data?.getStringExtra("Mine_data")
            tv_name.setText(tempName)
            // 更新本地用户信息
            val tempUserInfo = UserInfoInstance.instance.userInfo
            tempUserInfo?.member?.realName = tempName
            UserInfoInstance.instance.updateUserInfo(tempUserInfo)
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK){
            val tempNickname = data?.getStringExtra("Mine_data")
            tv_nickname.setText(tempNickname)
            // 更新本地用户信息
            val tempUserInfo = UserInfoInstance.instance.userInfo
            tempUserInfo?.member?.nickName = tempNickname
            UserInfoInstance.instance.updateUserInfo(tempUserInfo)
        }
    }

    override fun onFail(type: Int, errorMsg: String?) {
        showToast(errorMsg)
    }

    /**
     * Called by the picture flow. Only the first image is used, and an absent list becomes an
     * empty path. The local file is shown without cache before the upload starts, so the preview
     * appears at once.
     */
    override fun onSuccess(type: Int, imageList: MutableList<String>?) {
        val pickedImg = imageList?.get(0)?:""
        GlideManger.getInstance()
            .showFileImageWithNoCache(context, iv_head, pickedImg)
        // 上传头像文件
        updateFile(pickedImg)
    }

    override fun onExamListSuccess(data: ExamListBean?) {

    }

    override fun onFormListSuccess(data: FormListBean?) {
        TODO("Not yet implemented")
    }

    override fun onFormListFail() {
        TODO("Not yet implemented")
    }

    override fun onUpdateExamSuccess(data: Any?, name: String?) {

    }

    /**
     * Fills nickname and real name from the response; sex and age are not set here. The avatar is
     * displayed through UrlConfig.getImageUrl, but the raw value is what gets stored in strHeadImg
     * and in the cached member. A missing avatar becomes "", which leaves the next button
     * disabled.
     */
    override fun onUserInfoListSuccess(userInfoBean: UserInfoBean?) {
        tv_nickname.setText(userInfoBean?.nickName)
        tv_name.setText(userInfoBean?.realName)
        // 头像
        GlideManger.getInstance().showCircleAvatar(context, iv_head, UrlConfig.getImageUrl(userInfoBean?.avatar))
        strHeadImg = userInfoBean?.avatar?:""
        val tempUserInfo = UserInfoInstance.instance.userInfo
        tempUserInfo?.member?.avatar = userInfoBean?.avatar
        UserInfoInstance.instance.updateUserInfo(tempUserInfo)
    }

    override fun onMemberDetailInfoSuccess(data: MemberDetailInfoBean?) {
        TODO("Not yet implemented")
    }

    override fun onMemberDetailInfoFail() {
        TODO("Not yet implemented")
    }

    override fun onSaveMemberInfoSuccess(data: Any?) {
        TODO("Not yet implemented")
    }

    override fun onUpdateExamFail() {

    }

    override fun onUpdateImgSuccess(data: Any?) {
    }

    override fun onUpdateImgFail() {
    }

    override fun onUserInfoListFail() {
    }

    /**
     * Shows a loading dialog that both callbacks dismiss, so it closes on either outcome.
     */
    private fun updateFile(path: String) {
        showLoadingDialog()
        val updateFileRequest = UpdateFileRequest()
        val file = File(path)
        NetworkManage.getInstance()
                .uploadFile(updateFileRequest, file, object : SimpleRequestListener<UpdateFileResponse?>() {
                    override fun onError(errorCode: String, errorMsg: String) {
                        dismissLoadingDialog()
                        showToast(errorMsg)
                    }

                    override fun onSuccess(response: UpdateFileResponse?) {
                        dismissLoadingDialog()
                        // After a successful upload, the local path marks an avatar as present.
                        // The button state is then re-checked with isInput, and the server URL
                        // from the response is passed through the presenter to save the avatar.
                        strHeadImg = path
                        (activity as? EditUserInfoActivity)?.setBtnNextIsEnable(1, isInput())
                        presenter.updateAvatar(presenter.getImgParams(response?.getUrl()))
                    }
                })
    }

    /**
     * Requires all five values, including the avatar, to be non-empty. Unlike the input watcher,
     * this checks the fields directly.
     */
    fun isInput(): Boolean{
        return StringUtil.isNotEmpty(strHeadImg) && StringUtil.isNotEmpty(tv_nickname?.text.toString())
                && StringUtil.isNotEmpty(tv_name?.text.toString()) && StringUtil.isNotEmpty(tv_sex?.text.toString())
                && StringUtil.isNotEmpty(tv_age?.text.toString())
    }

    /**
     * Exposes the chosen age for the host activity. If the view is unavailable, the safe call
     * yields null and toString turns it into the text "null".
     */
    fun getAge(): String {
        return tv_age?.text.toString()
    }

    /**
     * Exposes the chosen sex label exactly as shown in the picker, with the same null-to-"null"
     * behaviour as getAge.
     */
    fun getSex(): String {
        return tv_sex?.text.toString()
    }

}
