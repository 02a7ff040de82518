/*
 * Runs the checkout screen for one order and its paid-order detail view. The order number and
 * entry type come from the launching intent, and the presenter loads the order, which then renders
 * either a pending view with a countdown or a completed view. The two payment rows set payType,
 * and the commit button checks the address and agreement before sending WeChat, Alipay or
 * zero-price requests through the presenter. Presenter results return through the ConfirmPayView
 * callbacks, which start the WeChat SDK or AliPay. Alipay and zero-price success post
 * PaySuccessStateEvent, which this activity also receives to reload the order.
 */
package com.ixratia.elearning.shop.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.response.WxPayResponse
import com.ixratia.elearning.dialog.BaseDialog
import com.ixratia.elearning.dialog.MessageDialog
import com.ixratia.elearning.event.PaySuccessRefreshEvent
import com.ixratia.elearning.event.PaySuccessStateEvent
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.mine.activity.MineAddressActivity
import com.ixratia.elearning.mine.activity.X5WebActivity
import com.ixratia.elearning.mine.bean.MemberAddress
import com.ixratia.elearning.mine.bean.OrderListBean
import com.ixratia.elearning.model.shop.ConfirmPayView
import com.ixratia.elearning.presenters.shop.ConfirmPayPresenter
import com.ixratia.elearning.shop.alipay.AliPay
import com.ixratia.elearning.views.AdvancedCountdownTimer
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.BaseUtil
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.ImageLoaderUtils
import com.hty.common_lib.utils.RegularUtils
import com.hty.common_lib.utils.SPUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_confirm_pay.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view for order, address and payment results, and as the AliPay result
 * callback.
 */
class ConfirmPayActivity : BaseMvpActivity<ConfirmPayPresenter>(), ConfirmPayView,
    AliPay.AliPayCallBack {

    /**
     * Intent extra keys read in init; a missing ORDER_NO gives an empty orderNo and a missing
     * INTO_TYPE gives 0.
     */
    companion object {
        const val INTO_TYPE = "into_type"
        const val ORDER_NO = "orderNo"
    }

    /**
     * Set from the loaded order's status (1 means paid); it decides whether back is allowed and
     * whether the address row still opens the picker.
     */
    private var isPaySuccess = false
    /**
     * An empty value means no address is chosen, and commit refuses to pay in that case; result
     * code 7 from the picker resets it to empty.
     */
    private var addressId = ""

    /** 支付类型  1：支付宝支付   2：微信支付 */
    var payType = 1

    /**订单id*/
    var orderNo: String? = ""
    /**
     * Filled only by setAddressData and passed with orderNo and addressId to the payment parameter
     * builder.
     */
    private var consignee: String? = null
    /**
     * Copied from the loaded order and forwarded to X5WebActivity when the agreement text is
     * tapped.
     */
    private var protocolName: String? = null
    private var protocolAppUrl: String? = null

    /** 进入方式 */
    var intoType = 0
    /**
     * Created once by startTime; paused and cancelled when the order is paid and in onDestroy.
     */
    private var countdownTimer: AdvancedCountdownTimer? = null

    /**是否0元购订单*/
    private var isZeroOrder = false

    /**
     * 初始化
     */
    override fun init() {
        // 沉浸式状态栏
        setStatus()
        setHideLines()
        setStatusBarPadding(0, 0, 0)
        // Extras are read before the listeners are attached, because the click handlers and
        // loadData use orderNo.
        orderNo = intent.extras?.getString(ORDER_NO) ?: ""
        intoType = intent.extras?.getInt(INTO_TYPE, 0) ?: 0
        initListener()
    }

    private fun initListener() {
        backView?.setOnClickListener { onBackPressed() }
        // The two payment rows act as a radio pair: each sets payType and swaps both checkbox
        // images, so only one shows as selected.
        layoutAliPay.setOnClickListener {
            payType = 1
            cbAliPay.setImageResource(R.mipmap.icon_user_checkbox_p)
            cbWx.setImageResource(R.mipmap.icon_user_checkbox_n)
        }
        layoutWXPay.setOnClickListener {
            payType = 2
            cbAliPay.setImageResource(R.mipmap.icon_user_checkbox_n)
            cbWx.setImageResource(R.mipmap.icon_user_checkbox_p)
        }
        // The click guard uses 600 ms. The address check comes first; the agreement must be ticked
        // only when its row is visible, which onGetOrderInfoSuccess allows only for pending orders
        // that need a protocol.
        btnCommit.setSingleClickListener(600) {
            if (TextUtils.isEmpty(addressId)) {
                showToast(getString(R.string.mine_str_now_select_address))
                return@setSingleClickListener
            }
            if (llBuyProtocol.visibility == View.VISIBLE && !cbAgreement.isChecked) {
                showToast(getString(R.string.shop_str_check_agreement))
                return@setSingleClickListener
            }
            toPayOrder()
        }
        shadowAddress.setSingleClickListener(600) {
            // Once paid the address is fixed. Request code 1006 is matched in onActivityResult,
            // and the current addressId goes along as into_data.
            if (isPaySuccess) return@setSingleClickListener
            val bundle = Bundle()
            bundle.putInt("into_type", 0)
            bundle.putString("into_data", addressId)
            startActivityForResult(MineAddressActivity::class.java, bundle, 1006)
        }
        cbAgreementTxt.setOnClickListener {
            val bundle = Bundle()
            // Entry type 4 with the protocol name and URL opens the purchase agreement page.
            bundle.putInt("into_type", 4)
            bundle.putString("buy_protocol_name", protocolName)
            bundle.putString("buy_protocol_url", protocolAppUrl)
            startActivity(X5WebActivity::class.java, bundle)
        }
    }

    private fun toPayOrder() {
        // Two separate if chains run on payType, which the listeners only set to 1 or 2, so
        // exactly one branch runs. Zero-price orders skip both payment providers and ask the
        // presenter to open the course.
        if (payType == 2 && !isZeroOrder) {//微信支付
            if (!UMShareAPI.get(context).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                showToast(getString(R.string.mine_str_install_wx))
                return
            }
            if (StringUtil.isEmpty(orderNo)) {
                showToast(getString(R.string.shop_str_pay_exception))
            } else {
                // The WeChat request is sent only if WeChat is installed and orderNo is non-empty;
                // otherwise a toast is shown and nothing is sent.
                val path = presenter?.getWxPayInfoParam(orderNo, consignee, addressId)
                presenter?.toWxPay(path)//微信支付
            }
        } else if (payType == 2 && isZeroOrder) {//0元购处理
            val path = presenter?.getZeroParam(orderNo)
            presenter?.zeroOrderOpenCourse(path)
        }

        if (payType == 1 && !isZeroOrder) {
            // The Alipay branch builds its parameters with the same getWxPayInfoParam builder,
            // then calls toAliPay.
            val path = presenter?.getWxPayInfoParam(orderNo, consignee, addressId)
            presenter?.toAliPay(path)//支付宝支付
        } else if (payType == 1 && isZeroOrder) {//0元购处理
            // A zero-price order needs only the order number, not the address or consignee.
            val path = presenter?.getZeroParam(orderNo)
            presenter?.zeroOrderOpenCourse(path)
        }
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // Also run again by onFinish after a payment success event, so the page switches to its
        // paid layout.
        presenter?.getOrderInfo(presenter?.getParams(orderNo))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 6 shows the chosen address and result 7 clears it. The order address update runs
        // for any result code under request 1006, using whatever addressId is then held.
        if (requestCode == 1006) {//选择地址回调
            when (resultCode) {
                6 ->//已选地址回显
                    setAddressData(data?.getSerializableExtra("result_select_address") as MemberAddress)
                7 -> {//无选择收货地址
                    addressId = ""
                    tvSelectAddress.visibility = View.VISIBLE
                    tvName.visibility = View.GONE
                    tvPhone.visibility = View.GONE
                    tvAddress.visibility = View.GONE
                    ivAddress.visibility = View.GONE
                }
            }
            //更新订单地址
            updateAddressInfo()
        }
    }

    /**
     * A null address is ignored. Otherwise the id, consignee and visible fields are set, and the
     * address line joins four parts with '/', for example province/city/district/street.
     */
    private fun setAddressData(addressBean: MemberAddress?) {
        if (addressBean != null) {
            addressId = addressBean.id.toString()
            consignee = addressBean.consignee.toString()
            tvSelectAddress.visibility = View.GONE
            tvName.visibility = View.VISIBLE
            tvPhone.visibility = View.VISIBLE
            tvAddress.visibility = View.VISIBLE
            ivAddress.visibility = View.VISIBLE
            tvName.text = addressBean.consignee.toString()
            tvPhone.text = addressBean.mobile.toString()
            tvAddress.text =
                addressBean.province.toString() + '/' + addressBean.city + '/' + addressBean.district + '/' + addressBean.address
        }
    }

    private fun updateAddressInfo() {
        // addressId may be empty here when the picker returned code 7.
        val params = presenter?.getUpdateAddressParam(orderNo,addressId)
        presenter?.updateOrderAddress(params)//更新订单地址信息
    }

    /**
     * 支付返回状态 提示/拦截处理
     */
    override fun onBackPressed() {
        // Until the order is shown as paid, back opens the leave-without-paying dialog instead of
        // closing.
        if (isPaySuccess) {
            super.onBackPressed()
        } else {
            showNoPayTripDialog()
        }
    }

    private fun showNoPayTripDialog() {
        // The dialog is 300dp wide on a tablet, or 80% of screen width otherwise; for example a
        // 1080px screen gives 864px.
        val width: Int = if (BaseUtil.isPad(context)) {
            DisplayUtil.dip2px(300f)
        } else {
            (DisplayUtil.getScreenWidth(context) * 0.8).toInt()
        }
        MessageDialog.Builder(this)
                .setTitle(R.string.shop_str_no_pay_trip)
                .setMessage(R.string.shop_str_no_pay_msg)
                .setConfirm(R.string.shop_str_click_error)
                .setCancel(R.string.shop_str_confirm_return)
                .setWidth(width)
                .setListener(object : MessageDialog.OnListener {
                    // Confirm leaves the user on this page; cancel closes the activity without
                    // paying.
                    override fun onConfirm(dialog: BaseDialog) {}

                    override fun onCancel(dialog: BaseDialog) {
                        finish()
                    }
                })
                .show()
    }

    /**
     * 初始化 倒计时
     *
     * @param countTime 剩余时间 单位：秒
     */
    private fun startTime(countTime: String) {
        // Later calls reuse the existing timer instead of building one from the new countTime;
        // countTime is in seconds and is converted to milliseconds.
        if (countdownTimer == null) {
            val time = countTime.toLong() * 1000
            countdownTimer = object : AdvancedCountdownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long, percent: Int) {
                    Log.d("TAG", "onTick   " + millisUntilFinished / 1000)
                    // Example: 1,565,000 ms gives day 0, hour 0, minute 26 and second 5, shown as
                    // "剩余：26分钟05秒". Only minutes and seconds are shown, so 3,700,000 ms (hour 1)
                    // shows as 1分钟40秒.
                    val day = millisUntilFinished / (60 * 60 * 24 * 1000)
                    val hour = (millisUntilFinished - day * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000)
                    val minute = (millisUntilFinished - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000)
                    val second = (millisUntilFinished - day * (60 * 60 * 24 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000
                    val sb = StringBuilder()
                    // Seconds are padded to two digits; minutes are not padded.
                    if (second < 10) {
                        sb.append('0')
                        sb.append(second)
                    } else {
                        sb.append(second.toString())
                        sb.append("")
                    }
                    val m: Long = minute
                    val s = sb.toString()
                    // The text is set inside runOnUiThread so the view is updated on the main
                    // thread.
                    runOnUiThread {
                        // 内部一切关于UI操作都放入此来循环执行
                        tvResidueTime!!.text = "剩余：" + m + "分钟" + s + "秒"
                    }
                    Log.e("Time", "minutes:" + m + "-seconds:" + s)
                }

                // When the countdown runs out, the order is treated as cancelled and the screen
                // closes.
                override fun onFinish() {
                    Log.d("TAG", "onFinish -- 倒计时结束")
                    showToast(getString(R.string.shop_str_order_timeout_been_cancelled))//"订单超时，已取消"
                    finish()
                }
            }
        }
        countdownTimer?.start()
    }

    /***************************************************************************************************************************************************************
     * 支付回调
     */
    override fun onGetWeiXinPayInfoSuccess(bean: WxPayResponse?) {
        // The isDestroyed checks drop presenter results that arrive after the activity has been
        // destroyed.
        if (isDestroyed) return
        callWxPay(bean)
    }

    override fun onGetWeiXinPayInfoFail() {
        if (isDestroyed) return
    }

    /**
     * Posts the same event as Alipay success, so onFinish reloads the order and shows the paid
     * layout.
     */
    override fun onZeroOrderSuccess(message: Any) {
        if (isDestroyed) return
        showToast(getString(R.string.shop_str_pay_success))
        EventBus.getDefault().post(PaySuccessStateEvent(1, true))
    }

    override fun onZeroOrderFail() {
        showToast(getString(R.string.shop_str_pay_fail_retry))//支付失败，请重试！
    }

    override fun onGetAliPayInfoSuccess(bean: String?) {
        if (isDestroyed) return
        callAliPay(bean)
    }

    /**
     * Status 1 means paid, and status 0 starts the countdown from remain seconds; other statuses
     * get neither. A freeFlag of 1 marks a zero-price order, which changes how toPayOrder routes
     * the commit.
     */
    override fun onGetOrderInfoSuccess(bean: OrderListBean?) {
        if (isDestroyed) return
        if (bean != null) {
            isPaySuccess = bean.status == 1
            isZeroOrder = bean.freeFlag == 1
            if (bean.status == 0) {
                startTime(bean.remain)
            }
            shadowAddress.visibility = View.VISIBLE
            // An address id of 0 means none is chosen; a paid order with no address hides the
            // whole address row.
            if (bean.memberAddress.id != 0) {//选择过地址
                setAddressData(bean.memberAddress)
            } else {
                if (isPaySuccess) {//已支付且无地址时隐藏地址栏
                    shadowAddress.visibility = View.GONE
                }
            }
            if (isPaySuccess) {//已支付
                // When paid, any running countdown is stopped so it cannot finish the screen. The
                // page then shows order details, and PaySuccessRefreshEvent carries the productId
                // to other subscribers.
                if (countdownTimer != null) {
                    countdownTimer?.pause()
                    countdownTimer?.cancel()
                }
                setTitleTxt(getString(R.string.shop_str_order_detail))//"订单详情"
                tvResidueTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvResidueTime.text = "已完成"
                tvTrip.text = "感谢你对示例学堂的支持"
                tvResidueTime.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                tvResidueTime.paint.isFakeBoldText = true
                btnCommit.visibility = View.GONE
                rlPayInfo.visibility = View.GONE
                rlOrderInfo.visibility = View.VISIBLE
                tvOrderNo.text = "订单编号：$orderNo"
                tvPayTime.text = "支付时间：" + bean.payTime
                tvOrderTime.text = "下单时间：" + bean.createdTime
                tvPayType.text = "支付方式：" + bean.payChannelName
                iv_pay_flag.setImageResource(R.mipmap.n_icon_pay_flag_success)
                EventBus.getDefault().post(PaySuccessRefreshEvent(0, bean.productId))
            } else {//待支付
                setTitleTxt(getString(R.string.shop_str_confirm_pay))
                tvResidueTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.n_icon_countdown_time, 0, 0, 0)
                // The placeholder time is shown until the first timer tick replaces it.
                tvResidueTime.text = "剩余：00分钟00秒"
                tvTrip.text = "请在30分钟内支付，否则取消订单"
                tvResidueTime.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036))
                tvResidueTime.paint.isFakeBoldText = false
                rlOrderInfo.visibility = View.GONE
                rlPayInfo.visibility = View.VISIBLE
                btnCommit.visibility = View.VISIBLE
                iv_pay_flag.setImageResource(R.mipmap.n_icon_pay_flag)
            }
            mTvTitles.text = bean.productName
            tvDesc.text = bean.productSummary
            // An empty product count is shown as x1.
            tvBuyNum.text = "x${(if (StringUtil.isNotEmpty(bean.productCount)) bean.productCount else "1")}"
            mTvPrice.text = RegularUtils.isDecimalPoint(bean.orderAmountTotal)
            ImageLoaderUtils.displayImage(bean.productImg, mImage, R.mipmap.icon_default_c)
            // This visibility is what the commit button checks before requiring the agreement
            // tick.
            if (bean.protocol == 1 && bean.status == 0) {
                llBuyProtocol.visibility = View.VISIBLE
            } else {
                llBuyProtocol.visibility = View.GONE
            }
            protocolName = bean.protocolName
            protocolAppUrl = bean.protocolAppUrl
            cbAgreementTxt.text = protocolName.toString()
        }
    }

    override fun onUpdateAddressSuccess(bean: Any) {
        if (isDestroyed) return
    }

    override fun onGetOrderInfoFail() {
        if (isDestroyed) return
    }

    override fun AliPaySuccess() {
        // Alipay success does not update the page directly; the event comes back to onFinish,
        // which reloads the order.
        EventBus.getDefault().post(PaySuccessStateEvent(1, true))
    }

    override fun AliPayFail() {
        showToast(getString(R.string.shop_str_pay_fail_retry))
    }

    override fun AliPayConfirmation() {

    }

    private fun callWxPay(bean: WxPayResponse?) {
        // The app id is registered with the WeChat API before the request is sent. Every PayReq
        // field is copied from the server response, so a null response sends null fields. intoType
        // is stored under pay_enter_flag after the request.
        val msgApi = WXAPIFactory.createWXAPI(this, bean?.appid)
        // 将该app注册到微信
        msgApi.registerApp(bean?.appid)
        val request = PayReq()//调用微信支付
        request.appId = bean?.appid
        request.partnerId = bean?.partnerid
        request.prepayId = bean?.prepayid
        request.packageValue = bean?.packages
        request.nonceStr = bean?.nonceStr
        request.timeStamp = bean?.timestamp
        request.sign = bean?.sign
        msgApi.sendReq(request)
        SPUtil.put("pay_enter_flag", intoType)
    }

    /**
     * 支付宝支付
     */
    private fun callAliPay(payInfo: String?) {
        // This activity is passed as the callback, so results arrive in AliPaySuccess, AliPayFail
        // and AliPayConfirmation.
        val aliPay = AliPay(context, this@ConfirmPayActivity)
        aliPay.pay(payInfo)//支付
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer here keeps its onFinish from showing a toast or calling finish after
        // destruction.
        countdownTimer?.pause()
        countdownTimer?.cancel()
    }

    /**
     * 获取 共同控件信息
     */
    private val rlPayInfo: RelativeLayout
        get() = findViewById(R.id.rlPayInfo)

    /**
     * Each of these getters calls findViewById on every access; the values are not cached.
     */
    private val cbAliPay: ImageView
        get() = findViewById(R.id.cbAliPay)

    private val cbWx: ImageView
        get() = findViewById(R.id.cbWx)

    private val tvName: TextView
        get() = findViewById(R.id.tvName)

    private val tvPhone: TextView
        get() = findViewById(R.id.tvPhone)

    private val tvAddress: TextView
        get() = findViewById(R.id.tvAddress)

    private val tvSelectAddress: TextView
        get() = findViewById(R.id.tvSelectAddress)

    private val ivAddress: ImageView
        get() = findViewById(R.id.ivAddress)

    private val btnCommit: Button
        get() = findViewById(R.id.btnCommit)

    override fun initPresenter(): ConfirmPayPresenter {
        return ConfirmPayPresenter(context, this)
    }

    override fun initLayoutResID(): Int {
        return R.layout.activity_confirm_pay
    }

    /**
     * Returning true opts this activity into EventBus, which lets onFinish below receive
     * PaySuccessStateEvent.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(event: PaySuccessStateEvent) {
        // Only type 1 with success triggers a reload, one second later on the main thread through
        // the base handler.
        if (event.type == 1 && event.isSuccess) {
            handler.postDelayed({ loadData() }, 1000)

        }
    }
}
