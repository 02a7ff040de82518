/*
 * Lets the user create or edit a delivery address: the Address_type extra picks the mode, and an
 * optional Address_data extra pre-fills the form. Province, city and district are stored in SPUtil
 * under PROVINCES_NAME, CITY_NAME and DISTRICT_NAME, while the combined text in mTvChooseAddress
 * is set through an EventBus String event after ChooseCityActivity is opened. Saving checks the
 * fields, then builds presenter parameters from the typed values plus those stored region parts
 * rather than from the displayed text. The presenter replies through the MineAddressActionView
 * callbacks; on a successful save they clear the stored region and close the screen.
 */
package com.ixratia.elearning.mine.activity

import android.content.Intent
import android.text.TextUtils
import com.ixratia.elearning.R
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.bean.MemberAddress
import com.ixratia.elearning.mine.listener.FragmentFirstInterface
import com.ixratia.elearning.model.mine.MineAddressActionView
import com.ixratia.elearning.presenters.mine.MineAddressActionPresenter
import com.ixratia.elearning.view.pca.GetJsonDataUtil
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.SPUtil
import kotlinx.android.synthetic.main.activity_mine_address_action.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddAddressActionActivity: BaseMvpActivity<MineAddressActionPresenter>(), FragmentFirstInterface, MineAddressActionView {
    /**
     * "Address_type_add" selects add mode; any other value, including null from a missing extra,
     * selects edit mode.
     */
    var mType: String? = null
    /**
     * Null when adding; in edit mode it supplies the id sent with the update and the initial field
     * values.
     */
    private var mAddressBean: MemberAddress? = null
    /**
     * Holds 1 or 0 and is kept in step with swPushNotice by the listener in initListener.
     */
    private var isDefault: Int = 0

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setStatusBarPadding(0, 0, 0)
        setParentLayoutBg(R.color.white)

        intent?.let {
            mType = it.getStringExtra("Address_type")
            // The cast yields null when the extra is absent and throws ClassCastException if the
            // extra is some other type.
            mAddressBean = it.getSerializableExtra("Address_data") as MemberAddress?
        }

        if (TextUtils.equals(mType, "Address_type_add")) {
            setTitleTxt(getString(R.string.shop_str_add_address))
        } else {
            setTitleTxt(getString(R.string.mine_str_edit_address))
        }

        mAddressBean?.let {
            mEtName.setText(it.consignee)
            mEtPhone.setText(it.mobile)
            // The save methods read the region from SPUtil, so storing it here lets an edit be
            // saved without picking the region again.
            SPUtil.put("PROVINCES_NAME", it.province)
            SPUtil.put("CITY_NAME", it.city)
            SPUtil.put("DISTRICT_NAME", it.district)
            val address = it.province + " " + it.city + " " + it.district
            mTvChooseAddress.setText(address)
            mEtAddress.setText(it.address)
            isDefault = it.isDefault
            // The switch is set before initListener registers its listener, so this does not pass
            // through the listener; isDefault is already assigned on the line above.
            swPushNotice.isChecked = isDefault == 1
        }

        initListener()
    }

    private fun initListener() {

        // Uses the same mode rule as the title: only "Address_type_add" creates, everything else
        // updates.
        btnSave.setSingleClickListener(600L) {
            if (TextUtils.equals(mType, "Address_type_add")) {
                initSaveAddress()
            } else {
                initUpdateAddress()
            }
        }

        mTvChooseAddress.setSingleClickListener(600L) {
            startActivity(Intent(this, ChooseCityActivity::class.java))
        }

        // A checked switch maps to 1 and an unchecked one to 0.
        swPushNotice.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                isDefault = 1
            else
                isDefault = 0
        }
    }


    /**
     * The checks run in order and stop at the first failure with a toast. Only the phone number's
     * length is tested, so "1380013800" (10 characters) is rejected while any 11-character text
     * passes.
     */
    fun initSaveAddress() {
        val name = this.mEtName.text.toString()
        val mobile = this.mEtPhone.text.toString()
        val address = mTvChooseAddress.text.toString()
        val detail = mEtAddress.text.toString()
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.mine_str_please_enter_consignee_name))
            return
        }
        if (mobile.length != 11) {
            showToast(getString(R.string.mine_str_please_enter_correct_phone_number))
            return
        }
        // This checks only that the displayed region text is non-empty. The values actually sent
        // come from SPUtil with an "" fallback, and the as String cast throws if a stored value is
        // not a String.
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.mine_str_please_select_place_area))
            return
        }
        if (TextUtils.isEmpty(detail)) {
            showToast(getString(R.string.mine_str_please_enter_detailed_address))
            return
        }

        // When presenter is null, no request is sent and no message appears.
        presenter?.getAddress(
                presenter?.getParams(
                        name,
                        mobile,
                        // 省
                        SPUtil.get("PROVINCES_NAME", "") as String,
                        // 城市
                        SPUtil.get("CITY_NAME", "") as String,
                        // 区
                        SPUtil.get("DISTRICT_NAME", "") as String,
                        // 详细地址
                        detail,
                        // '是否默认 0否 1是',
                        isDefault
                )
        )
    }

    fun initUpdateAddress() {
        // addressId falls back to 0 when edit mode is opened without Address_data.
        val addressId = mAddressBean?.id ?: 0
        val name = this.mEtName.text.toString()
        val mobile = this.mEtPhone.text.toString()
        val address = mTvChooseAddress.text.toString()
        val detail = mEtAddress.text.toString()
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.mine_str_please_enter_consignee_name))
            return
        }
        if (mobile.length != 11) {
            showToast(getString(R.string.mine_str_please_enter_correct_phone_number))
            return
        }
        if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.mine_str_please_select_place_area))
            return
        }
        if (TextUtils.isEmpty(detail)) {
            showToast(getString(R.string.mine_str_please_enter_detailed_address))
            return
        }

        presenter?.getUpdateAddress(
                presenter?.setParamUpdate(
                        addressId,
                        name,
                        mobile,
                        // 省
                        SPUtil.get("PROVINCES_NAME", "") as String,
                        // 城市
                        SPUtil.get("CITY_NAME", "") as String,
                        // 区
                        SPUtil.get("DISTRICT_NAME", "") as String,
                        // 详细地址
                        detail,
                        // '是否默认 0否 1是',
                        isDefault
                )
        )
    }

    /**
     * EventBus delivers every posted String event to this method on the main thread, but only
     * while the activity is registered, which enableEventBus returning true enables.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAddress(address: String?) {
        this.mTvChooseAddress.text = address
    }

    override fun loadData() {
    }

    override fun initPresenter(): MineAddressActionPresenter {
        return MineAddressActionPresenter(context, this)
    }

    override fun onClickItem(str: String) {
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from ChooseCityActivity, so the area.txt
        // region data is requested again each time.
        GetJsonDataUtil.getInstance().getProvinceCityArea(this, "area.txt")
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_mine_address_action
    }

    override fun enableEventBus(): Boolean {
        return true;
    }

    override fun onMineAddressActionSuccess(msg: String?) {
        if (this.isDestroyed) {
            return
        }

        // The three region entries are removed from share_data before the screen closes.
        SPUtil.remove("share_data", "CITY_NAME")
        SPUtil.remove("share_data", "DISTRICT_NAME")
        SPUtil.remove("share_data", "PROVINCES_NAME")
        showToast(getString(R.string.mine_str_save_address_successfully))
        finish()
    }

    /**
     * On failure the message is shown and the screen stays open, so the user can correct the form
     * and retry.
     */
    override fun onMineAddressActionFail(msg: String?) {
        if (this.isDestroyed) {
            return
        }

        showToast(msg)
    }

    override fun onMineUpdateAddressSuccess(msg: String?) {
        if (this.isDestroyed) {
            return
        }

        SPUtil.remove("share_data", "CITY_NAME")
        SPUtil.remove("share_data", "DISTRICT_NAME")
        SPUtil.remove("share_data", "PROVINCES_NAME")
        showToast(getString(R.string.mine_str_save_address_successfully))
        finish()
    }

    override fun onMineUpdateAddressFail(msg: String?) {
        if (this.isDestroyed) {
            return
        }

        showToast(msg)
    }

    /**
     * The delete callbacks show a toast and close the screen without clearing the stored region
     * entries.
     */
    override fun onMineDelAddressSuccess(msg: String?) {
        if (this.isDestroyed) {
            return
        }

        showToast(getString(R.string.mine_str_delete_address_successfully))
        finish()
    }

    override fun onMineDelAddressFail(msg: String?) {
        if (this.isDestroyed) {
            return
        }

        showToast(msg)
    }
}
