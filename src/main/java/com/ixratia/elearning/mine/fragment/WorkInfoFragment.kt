/*
 * Shows a work-info form with two read-only fields, work unit and department, which can be filled
 * only through pickers. Tapping the department field or its row opens MineSearchActivity, and the
 * chosen text comes back through onActivityResult. Tapping the unit field opens a bottom dialog of
 * radio buttons built from the companys list of the FormListBean argument. Both fields are watched
 * so the host activity can toggle its next button, and the host can read the values through
 * getDepartment, getUnits and isInput.
 */
package com.ixratia.elearning.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.activity.EditUserInfoActivity
import com.ixratia.elearning.mine.activity.MineSearchActivity
import com.ixratia.elearning.mine.bean.FormListBean
import com.hty.common_lib.base.fragment.BaseFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.widget.MediumBoldTextView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

import rx.functions.Action1

class WorkInfoFragment : BaseFragment(), View.OnClickListener {
    /**
     * Read from the fragment arguments under PARAM_DATA, which newInstance fills. It is passed on
     * to the search screen and supplies the unit choices.
     */
    private val mFormListBean: FormListBean? by bindArgument(
        PARAM_DATA
    )

    override fun initLayoutResID(): Int = R.layout.layout_mine_work_info

    companion object {
        const val  PARAM_DATA = "param_data"
        fun newInstance(p:FormListBean?) : WorkInfoFragment{
            val fragment = WorkInfoFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PARAM_DATA,p)
            }
            return fragment;
        }
    }

    override fun init() {
        initView()
        listenerInput()
    }

    private fun initView(){
        val mTvTitle : TextView = requireView().findViewById<MediumBoldTextView>(R.id.tvTitle)
        mTvTitle.visibility  = View.GONE
        val mTvUnits : EditText = requireView().findViewById(R.id.tv_work_units)
        // Clearing the key listener stops typing, so the text can only come from the pickers set
        // up below.
        mTvUnits.keyListener = null
        val mTvDepartment : EditText = requireView().findViewById(R.id.tv_work_department)
        mTvDepartment.keyListener = null

        requireView().findViewById<EditText>(R.id.tv_work_units).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_work_units).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.tv_work_department).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_work_department).setOnClickListener(this)
    }

    private fun listenerInput(){
        val editTexts = ArrayList<EditText>()
        val tvPhone : EditText = requireView().findViewById(R.id.tv_work_department)
        editTexts.add(tvPhone)
        val tvEmail : EditText = requireView().findViewById(R.id.tv_work_units)
        editTexts.add(tvEmail )
        // Watches both fields and passes the result to the host's setBtnNextIsEnable with 4.
        // Because of the cast, this fragment must be hosted by EditUserInfoActivity.
        RxWidget.ObserveEt(editTexts, Action1 { t -> (activity as EditUserInfoActivity).setBtnNextIsEnable(4,t) })
    }

    fun getDepartment() : String{
        return  requireView().findViewById<EditText?>(R.id.tv_work_department)?.text.toString()
    }

    fun getUnits():String{
        return  requireView().findViewById<EditText?>(R.id.tv_work_units)?.text.toString()
    }

    /**
     * True only when both the department text and the unit text pass StringUtil.isNotEmpty.
     */
    fun isInput() : Boolean{
        val dep = requireView().findViewById<EditText?>(R.id.tv_work_department)?.text.toString()
        val address =   requireView().findViewById<EditText?>(R.id.tv_work_units)?.text.toString()
        return StringUtil.isNotEmpty(dep) && StringUtil.isNotEmpty(address)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1000 with request code 10001, the code onClick uses for the department
        // search, is handled. If the extra is missing, the field is set to an empty string.
        if(resultCode==1000){
            when (requestCode) {
                10001 -> {
                    val department = data?.getStringExtra("item_click_key")?:""
                    requireView().findViewById<EditText>(R.id.tv_work_department).setText(department)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Repeated taps within FastClickUtil's window are dropped, so the search screen or the
        // dialog is not opened twice.
        if(FastClickUtil.isFastClick())return
        when(v?.id){
            R.id.rl_work_department,R.id.tv_work_department ->{
                val bundle = Bundle()
                bundle.putInt("into_type",3)
                bundle.putSerializable(PARAM_DATA,  mFormListBean)
                // Request code 10001 must match the branch in onActivityResult, or the picked
                // department is never written back.
                startActivityForResult(
                    MineSearchActivity::class.java,
                    bundle,
                    10001
                )
            }

            R.id.rl_work_units ,R.id.tv_work_units-> {
                // Requires a non-null bean; without the argument this line throws.
                val items = mFormListBean!!.companys.toTypedArray()
                val str = getString(R.string.mine_str_work_units)
                showCheckBoxOptionPicker(str, items)
            }

            else -> {

            }
        }
    }

    private fun showCheckBoxOptionPicker(title: String, items: Array<String>) {
        NiceDialog.init()
            .setLayoutId(R.layout.layout_checkbox_picker)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val mTvTitle: TextView =
                        holder.convertView.findViewById(com.hty.common_lib.R.id.tvTitle)
                    val mRadioGroup: RadioGroup = holder.convertView.findViewById(R.id.cb_group)
                    mTvTitle.text = title
                    // The current unit text decides which radio starts checked, so reopening the
                    // dialog shows the last choice.
                    val keyStr: String = requireView().findViewById<EditText>(R.id.tv_work_units).text.toString()
                    setRadioGroupView(keyStr, mRadioGroup, items, dialog)
                    holder.setOnClickListener(R.id.iv_close, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(true)
            .setAnimStyle(R.style.dialogWindowAnim)
            .show(childFragmentManager)
    }


    /**
     * Rebuilds the group from scratch each time, adding one radio per item that is checked when
     * its text equals keyStr exactly, with its tag and id set to its index. For items ["A", "B"]
     * and keyStr "B", the second radio starts checked; tapping the first writes "A" into the unit
     * field and closes the dialog.
     */
    private fun setRadioGroupView(
        keyStr: String,
        mRadioGroup: RadioGroup,
        items: Array<String>,
        dialog: BaseNiceDialog
    ) {
        mRadioGroup.removeAllViews()

        for (i in items.indices) {
            val radio = LayoutInflater.from(
                mRadioGroup.context
            ).inflate(R.layout.item_select_user_info, null, true) as RadioButton
            val params = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            radio.layoutParams = params
            val currentStr = items[i]
            radio.text = currentStr
            radio.isChecked = keyStr.equals(currentStr)
            radio.isEnabled = true
            radio.tag = i
            radio.id = i
            radio.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The tag holds the index set in the loop, so items[index] is the text shown
                    // on the tapped radio.
                    val index = v.tag as Int
                    requireView().findViewById<EditText>(R.id.tv_work_units).setText(items[index])
                    dialog.dismiss()
                }
            })
            mRadioGroup.addView(radio)
        }
    }

    override fun initData() = Unit
}
