/*
 * A form page that collects three answers: exam type, whether this is a first exam, and exam area.
 * The three EditTexts cannot be typed into and change only through taps. The exam-type and
 * first-exam taps open a bottom radio-list dialog that writes the picked item back into the field.
 * The area tap starts ChooseCityActivity, and the chosen area returns as a String EventBus event.
 * RxWidget watches all three fields and reports to the hosting EditUserInfoActivity as step 2,
 * which can read the answers through the getters and isInput.
 */
package com.ixratia.elearning.mine.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.activity.ChooseCityActivity
import com.ixratia.elearning.mine.activity.EditUserInfoActivity
import com.ixratia.elearning.mine.bean.FormListBean
import com.ixratia.elearning.view.pca.GetJsonDataUtil
import com.hpplay.common.utils.ScreenUtil
import com.hty.common_lib.base.fragment.BaseFragment
import com.hty.common_lib.utils.DisplayUtil
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.widget.MediumBoldTextView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyInfoFragment : BaseFragment(), View.OnClickListener {
    /**
     * Read from the argument bundle under PARAM_DATA, where newInstance stores it; its examNames
     * supplies the exam-type choices.
     */
    private val mFormListBean: FormListBean? by bindArgument(PARAM_DATA)

    override fun initLayoutResID(): Int {
        return R.layout.layout_mine_apply_info
    }

    /**
     * Registers the fragment on EventBus so getAddress receives the chosen area.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    private fun initView() {
        val mTvTitle = requireView().findViewById<MediumBoldTextView>(R.id.tvTitle)
        mTvTitle.visibility = View.GONE
        // Removing the key listener blocks keyboard input, but click listeners still fire, so each
        // field opens its picker instead.
        requireView().findViewById<EditText>(R.id.tv_exam_type).keyListener = null
        requireView().findViewById<EditText>(R.id.tv_exam_area).keyListener = null
        requireView().findViewById<EditText>(R.id.tv_first_exam).keyListener = null
        requireView().findViewById<EditText>(R.id.tv_exam_type).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_exam_type).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.tv_exam_area).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_exam_area).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.tv_first_exam).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_first_exam).setOnClickListener(this)
    }


    private fun listenerInput() {
        val mEtList = ArrayList<EditText>()
        mEtList.add(requireView().findViewById<EditText>(R.id.tv_exam_type))
        mEtList.add(requireView().findViewById<EditText>(R.id.tv_first_exam))
        mEtList.add(requireView().findViewById<EditText>(R.id.tv_exam_area))
        // Each callback value is passed with step number 2 to the host; the cast requires the
        // fragment to be hosted by EditUserInfoActivity.
        RxWidget.ObserveEt(mEtList) {
            (activity as EditUserInfoActivity).setBtnNextIsEnable(2, it)
        }
    }


    // type 2 fills the exam type field, type 3 the first-exam field
    private fun setRadioGroupView(
        selected: String?,
        type: Int,
        mRadioGroup: RadioGroup,
        items: Array<String>,
        dialog: BaseNiceDialog
    ) {
        // Clears earlier buttons so repeated calls on the same group do not duplicate the list.
        mRadioGroup.removeAllViews()
        for (i in 0 until items.size) {
            val radioButton = LayoutInflater.from(mRadioGroup.context).inflate(
                R.layout.item_select_user_info,
                null,
                true
            ) as RadioButton
            val lp = RadioGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            radioButton.layoutParams = lp
            radioButton.text = items[i]
            // Pre-checks the button whose text equals the field's current value; an empty field
            // matches nothing unless an item is itself empty.
            radioButton.isChecked = selected == items[i]
            radioButton.isEnabled = true
            // The tag and the id are both the item index. The click handler reads the tag back to
            // look up items, and distinct ids let RadioGroup track the checked button.
            radioButton.tag = i
            radioButton.id = i
            radioButton.setOnClickListener { view ->
                val index = view.tag as Int
                // Any type other than 2 or 3 writes nothing, but the dialog is still dismissed.
                when (type) {
                    2 -> requireView().findViewById<EditText>(R.id.tv_exam_type)
                        .setText(items[index])
                    3 -> requireView().findViewById<EditText>(R.id.tv_first_exam)
                        .setText(items[index])
                }
                dialog.dismiss()
            }
            mRadioGroup.addView(radioButton)
        }
    }


    private fun showCheckBoxOptionPicker(
        selected: String,
        type: Int,
        title: String,
        items: Array<String>
    ) {
        val dialog = NiceDialog.init()
        dialog.setLayoutId(R.layout.layout_checkbox_picker).setConvertListener(object : ViewConvertListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                val mTvTitle = holder.getView<TextView>(R.id.tvTitle)
                val mRadioGroup = holder.getView<RadioGroup>(R.id.contentLv)
                mTvTitle.text = title
                setRadioGroupView(selected, type, mRadioGroup, items, dialog)
                holder.setOnClickListener(R.id.iv_close) { dialog.dismiss() }
            }
        })
        // Half the screen height in pixels, converted to dp. For example, a 2000 px screen gives
        // 1000 px before conversion. Only lists longer than 6 items are capped to this height;
        // shorter ones keep the layout's own height.
        val h = ScreenUtil.getScreenHeight(context) / 2
        val heightInDP = DisplayUtil.px2dip(h.toFloat())
        if (items.size > 6) {
            dialog.setHeight(heightInDP)
        }
        // Shown through childFragmentManager so the dialog belongs to this fragment; touching
        // outside cancels it without changing the field.
        dialog.setDimAmount(0.3f).setGravity(Gravity.BOTTOM).setOutCancel(true)
            .setAnimStyle(R.style.dialogWindowAnim).show(childFragmentManager)
    }

    /**
     * Receives every String posted on the bus, on the main thread, and puts it in the area field.
     * That change also reaches the RxWidget observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAddress(address: String?) {
        requireView().findViewById<EditText>(R.id.tv_exam_area).setText(address)
    }


    override fun onDestroyView() {
        super.onDestroyView();
    }

    override   fun initData() {

    }

    /**
     * Each getter returns the field's current text and needs the view to exist, because
     * requireView throws otherwise.
     */
    fun getExamArea(): String {
        return requireView().findViewById<EditText>(R.id.tv_exam_area)?.text.toString();
    }

    fun getExamType(): String {
        return requireView().findViewById<EditText>(R.id.tv_exam_type)?.text.toString();
    }

    fun getIsExam(): String {
        return requireView().findViewById<EditText>(R.id.tv_first_exam)?.text.toString();
    }

    /**
     * Starts loading province/city/area data from "area.txt" at attach time, before the view is
     * created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        GetJsonDataUtil.getInstance().getProvinceCityArea(context, "area.txt")
    }


    /**
     * Both steps call requireView, so they must run after the layout is inflated.
     */
    override fun init() {
        initView()
        listenerInput()
    }

    override fun onClick(view: View?) {
        // Drops taps that FastClickUtil reports as too quick, so a double tap cannot open two
        // dialogs or two activities.
        if (FastClickUtil.isFastClick()) return
        when (view?.id) {
            R.id.tv_exam_type, R.id.rl_exam_type -> {
                showCheckBoxOptionPicker(
                    requireView().findViewById<EditText>(R.id.tv_exam_type).text.toString(),
                    2,
                    getString(R.string.mine_str_exam_type_select),
                    mFormListBean?.examNames!!.toTypedArray()
                )
            }
            R.id.tv_first_exam, R.id.rl_first_exam -> {
                showCheckBoxOptionPicker(
                    requireView().findViewById<EditText>(R.id.tv_first_exam).text.toString(),
                    3,
                    getString(R.string.mine_str_is_first_exam),
                    resources.getStringArray(R.array.mine_is_first_tab)
                )
            }
            R.id.tv_exam_area, R.id.rl_exam_area -> {
                val bundle = Bundle()
                // No result is read back here; the area field is only filled when getAddress
                // receives the event.
                bundle.putInt("into_type_flag", 1)
                startActivity(ChooseCityActivity::class.java, bundle)
            }
        }
    }


    /**
     * True only when all three fields are non-empty by StringUtil.isNotEmpty; any blank field
     * gives false.
     */
    fun isInput(): Boolean {
        if (StringUtil.isNotEmpty(requireView().findViewById<EditText>(R.id.tv_exam_type)?.text.toString()) && StringUtil
                .isNotEmpty(requireView().findViewById<EditText>(R.id.tv_first_exam)?.text.toString()) && StringUtil
                .isNotEmpty(requireView().findViewById<EditText>(R.id.tv_exam_area)?.text.toString())
        ) {
            return true;
        }
        return false;
    }

    companion object {
        const val PARAM_DATA = "param_data"

        /**
         * Stores the bean as Serializable under PARAM_DATA; a null param is stored as-is and later
         * read back as null.
         */
        fun newInstance(param: FormListBean?): ApplyInfoFragment {
            val fragment = ApplyInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, param)
            fragment.arguments = bundle
            return fragment
        }
    }
}
