/*
 * Collects the education part of a multi-step user-info form in five read-only EditTexts. Their
 * values come only from pickers and search screens. Tapping a field or its row opens a radio
 * dialog (fresh graduate, education level) or a wheel dialog (graduation time). It can also open a
 * search screen: the major comes back through onActivityResult, and the school arrives as a
 * MineSearchEvent on the event bus. Every field is observed and its state is reported to the host
 * EditUserInfoActivity as step 3. The host reads the values back with the getters and isInput.
 */
package com.ixratia.elearning.mine.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.tools.RxWidget
import com.ixratia.elearning.event.MineSearchEvent
import com.ixratia.elearning.ext.bindArgument
import com.ixratia.elearning.mine.activity.EditUserInfoActivity
import com.ixratia.elearning.mine.activity.MineSearchActivity
import com.ixratia.elearning.mine.activity.SchoolSearchActivity
import com.ixratia.elearning.mine.bean.FormListBean
import com.hty.common_lib.base.fragment.BaseFragment
import com.hty.common_lib.utils.FastClickUtil
import com.hty.common_lib.widget.MediumBoldTextView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import com.weigan.loopview.LoopView
import com.weigan.loopview.OnItemSelectedListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EduInfoFragment : BaseFragment(), View.OnClickListener {

    /**
     * Bound to the PARAM_DATA argument that newInstance stores. It supplies the education options
     * and is passed on to both search screens.
     */
    private val mFormListBean: FormListBean? by bindArgument(PARAM_DATA)

    companion object {
        const val PARAM_DATA = "param_data"
        // The bean goes into the Bundle as a Serializable, so a null argument is allowed and
        // simply leaves mFormListBean null.
        fun newInstance(p: FormListBean?): EduInfoFragment {
            val fragment = EduInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_DATA, p)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returning true marks this fragment for event-bus use, which onFinish depends on to receive
     * the chosen school.
     */
    override fun enableEventBus(): Boolean {
        return true
    }

    //position of str in list, 2 when it is not found
    private fun getIndex(list: ArrayList<String>, str: String): Int {
        for (i in list.indices) {
            if (str == list[i]) {
                return i
            }
        }
        // For the graduation-time list "1" to "20", an empty field is not found, so the wheel
        // opens on index 2, that is "3".
        return 2
    }


    override fun initLayoutResID(): Int = R.layout.layout_mine_edu_info

    /**
     * initView and listenerInput both call requireView, so init has to run after the fragment's
     * view exists.
     */
    override fun init() {
        initView()
        listenerInput()
    }

    override fun initData() {

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        requireView().findViewById<MediumBoldTextView>(R.id.tvTitle).visibility = View.GONE
        // With no key listener the fields cannot be edited by typing. Text then changes only
        // through the dialogs, onActivityResult and onFinish.
        requireView().findViewById<EditText>(R.id.tv_study_major).keyListener = null
        requireView().findViewById<EditText>(R.id.tv_fresh_graduate).keyListener = null
        requireView().findViewById<EditText>(R.id.tv_edu_background).keyListener = null
        requireView().findViewById<EditText>(R.id.tv_graduation_time).keyListener = null
        requireView().findViewById<EditText>(R.id.tv_graduation_academy).keyListener =
            null
        // Each field and its surrounding row get the same listener, and onClick handles each pair
        // as one action.
        requireView().findViewById<EditText>(R.id.tv_study_major).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_study_major).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.tv_fresh_graduate).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_fresh_graduate).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.tv_edu_background).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_edu_background).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.tv_graduation_time).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_graduation_time).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.tv_graduation_academy).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_graduation_academy).setOnClickListener(this)

    }

    private fun listenerInput() {
        val list = arrayListOf<EditText>()
        list.add(requireView().findViewById(R.id.tv_fresh_graduate))
        list.add(requireView().findViewById(R.id.tv_edu_background))
        list.add(requireView().findViewById(R.id.tv_graduation_time))
        list.add(requireView().findViewById(R.id.tv_graduation_academy))
        list.add(requireView().findViewById(R.id.tv_study_major))
        // The observer result is forwarded unchanged as step 3. The cast throws ClassCastException
        // if the fragment is hosted by any other activity.
        RxWidget.ObserveEt(list) {
            (activity as EditUserInfoActivity).setBtnNextIsEnable(3, it)
        }
    }

    fun getMajor(): String {
        // Every getter calls requireView, so the host may call them only while the fragment's view
        // exists; otherwise requireView throws IllegalStateException.
        return requireView().findViewById<EditText>(R.id.tv_study_major)?.text.toString()
    }

    fun getGraduate(): String {
        return requireView().findViewById<EditText>(R.id.tv_fresh_graduate)?.text.toString()
    }

    fun getEdu(): String {
        return requireView().findViewById<EditText>(R.id.tv_edu_background)?.text.toString()
    }

    fun getTime(): String {
        return requireView().findViewById<EditText>(R.id.tv_graduation_time)?.text.toString()
    }

    fun getAcademy(): String {
        return requireView().findViewById<EditText>(R.id.tv_graduation_academy)?.text.toString()
    }

    /**
     * Returns true only when all five fields pass StringUtil.isNotEmpty. The && chain stops at the
     * first field that fails.
     */
    fun isInput(): Boolean {
        return StringUtil.isNotEmpty(
            requireView().findViewById<EditText>(R.id.tv_fresh_graduate)?.text.toString()
        ) && StringUtil.isNotEmpty(
            requireView().findViewById<EditText>(R.id.tv_edu_background)?.text.toString()
        ) && StringUtil.isNotEmpty(
            requireView().findViewById<EditText>(R.id.tv_graduation_time)?.text.toString()
        ) && StringUtil.isNotEmpty(
            requireView().findViewById<EditText>(R.id.tv_graduation_academy)?.text.toString()
        ) && StringUtil.isNotEmpty(
            requireView().findViewById<EditText>(R.id.tv_study_major)?.text.toString()
        )
    }

    //one radio button per item, clicking one writes it into the matching field
    private fun setRadioGroupView(
        str: String?,
        type: Int,
        mRadioGroup: RadioGroup,
        items: Array<String>,
        dialog: BaseNiceDialog
    ) {
        // Clearing first means a rebuild of the dialog view does not add a second set of buttons.
        mRadioGroup.removeAllViews()
        var view: RadioButton?
        for (i in items.indices) {
            view = LayoutInflater.from(mRadioGroup.context)
                .inflate(R.layout.item_select_user_info, null, true) as RadioButton
            view.layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            view.text = items[i]
            // Only the button whose text equals the current field value starts checked. An empty
            // or unmatched value leaves every button unchecked.
            view.isChecked = str == items[i]
            view.isEnabled = true
            // The tag holds the item index, which the click listener reads back to choose
            // items[index]. The id gives each button a distinct id inside the group.
            view.tag = i
            view.id = i
            view.setOnClickListener {
                val index = it.tag as Int
                // Only types 4 and 5 write to a field. Any other type just closes the dialog.
                when (type) {
                    //是否应届生
                    4 -> {
                        requireView().findViewById<EditText>(R.id.tv_fresh_graduate)
                            .setText(items[index])
                    }
                    //学历
                    5 -> {
                        requireView().findViewById<EditText>(R.id.tv_edu_background)
                            .setText(items[index])
                    }
                }
                // Dismissing right after a click means one tap both sets the value and closes the
                // picker.
                dialog.dismiss()
            }
            mRadioGroup.addView(view)
        }

    }


    /**
     * 单选弹窗
     * @param str 已有文字
     * @param type 4 是否应届生, 5 学历
     * @param title  title
     * @param items 数据列表
     */
    private fun showCheckBoxOptionPicker(
        str: String?,
        type: Int,
        title: String,
        items: Array<String>
    ) {

        // The dialog is shown on childFragmentManager, so it is tied to this fragment. Its buttons
        // are built inside convertView from the items passed here.
        NiceDialog.init()
            .setLayoutId(R.layout.layout_checkbox_picker)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                    val tvTitle = holder.convertView.findViewById<View>(com.hty.common_lib.R.id.tvTitle) as TextView
                    val mRadioGroup = holder.convertView.findViewById<View>(R.id.mRadioGroup) as RadioGroup
                    tvTitle.text = title
                    setRadioGroupView(str, type, mRadioGroup, items, dialog)
                    holder.setOnClickListener(R.id.iv_close
                    ) { dialog.dismiss() }
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(true)
            .setAnimStyle(R.style.dialogWindowAnim)
            .show(childFragmentManager)
    }


    /**
     * 滚轮选择弹窗
     * @param title  title
     * @param list 数据列表
     */
    @SuppressLint("InflateParams")
    private fun showLoopViewOptionPicker(
        title: String,
        list: ArrayList<String>
    ) {
        // The current graduation time is read once, before the dialog opens, and is used to
        // position the wheel.
        val s = requireView().findViewById<EditText>(R.id.tv_graduation_time).text.toString()
        NiceDialog.init()
            .setLayoutId(R.layout.layout_age_picker)
            .setConvertListener(object : ViewConvertListener() {
                // This is the index that confirm will write. It starts at the current value's
                // index, so confirming without scrolling keeps the value, or writes "3" when the
                // field was empty.
                private var currentItem: Int = getIndex(list, s)

                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseNiceDialog
                ) {
                    val tvTitle = holder.convertView.findViewById<View>(com.hty.common_lib.R.id.tvTitle) as TextView
                    val loopView = holder.convertView.findViewById<View>(R.id.loopView) as LoopView
                    tvTitle.text = title
                    loopView.setNotLoop()
                    loopView.setTextSize(16f)
                    loopView.setItemsVisibleCount(7)
                    loopView.setLineSpacingMultiplier(1f)
                    loopView.setOuterTextColor(
                        ContextCompat.getColor(
                            this@EduInfoFragment.context,
                            R.color.color_9DA1A7
                        )
                    )
                    loopView.setCenterTextColor(
                        ContextCompat.getColor(
                            this@EduInfoFragment.context,
                            R.color.color_212832
                        )
                    )
                    loopView.setItems(list)
                    loopView.setInitPosition(getIndex(list, s))
                    loopView.setCurrentPosition(getIndex(list, s))
                    // Each time the wheel settles on an item, currentItem is updated to that
                    // item's index.
                    loopView.setListener(OnItemSelectedListener { index -> currentItem = index })
                    holder.setOnClickListener(R.id.iv_close) {
                        dialog.dismiss()
                    }
                    // Only the confirm button writes list[currentItem] into the field. Closing the
                    // dialog or tapping outside it leaves the field unchanged.
                    holder.setOnClickListener(R.id.btnConfirm) {
                        requireView().findViewById<EditText>(R.id.tv_graduation_time)
                            .setText(list[currentItem])
                        dialog.dismiss()
                    }
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.BOTTOM)
            .setOutCancel(true)
            .setAnimStyle(R.style.dialogWindowAnim)
            .show(childFragmentManager)
    }


    override fun onClick(v: View?) {
        // Taps that FastClickUtil reports as too fast are dropped, so a quick double tap does not
        // open two dialogs or screens.
        if (FastClickUtil.isFastClick()) {
            return
        }
        when (v?.id) {
            //学专业
            R.id.tv_study_major, R.id.rl_study_major -> {
                // Request code 10001 is the one onActivityResult matches. into_type 2 and the form
                // bean are passed to the search screen.
                startActivityForResult(MineSearchActivity::class.java, Bundle().apply {
                    putInt("into_type", 2)
                    putSerializable(PARAM_DATA, mFormListBean)
                }, 10001)
            }
            //是否应届生
            R.id.tv_fresh_graduate, R.id.rl_fresh_graduate -> {
                val temp = requireView().findViewById<EditText>(R.id.tv_fresh_graduate).text.toString()
                showCheckBoxOptionPicker(
                    temp,
                    4,
                    getString(R.string.mine_str_is_fresh_graduate),
                    resources.getStringArray(R.array.mine_is_first_tab)
                )
            }
            //学历
            R.id.tv_edu_background, R.id.rl_edu_background -> {
                val temp = requireView().findViewById<EditText>(R.id.tv_edu_background).text.toString()
                // The options are the bean's educations list. The !! throws NullPointerException
                // when the bean or that list is null.
                showCheckBoxOptionPicker(
                    temp,
                    5,
                    getString(R.string.mine_str_edu_background),
                    mFormListBean?.educations!!.toTypedArray()
                )
            }
            //毕业时间
            R.id.tv_graduation_time, R.id.rl_graduation_time -> {
                //毕业时间
                val list = ArrayList<String>()
                // The graduation-time choices are the twenty strings "1" through "20", built fresh
                // on every tap.
                for (i in 1..20) {
                    list.add(i.toString())
                }
                showLoopViewOptionPicker(
                    getString(R.string.mine_str_graduation_time),
                    list
                )
            }
            //毕业院校
            R.id.tv_graduation_academy, R.id.rl_graduation_academy -> {
                // This screen is started without a request code, so its answer does not go through
                // onActivityResult; the school comes back through onFinish.
                startActivity(SchoolSearchActivity::class.java, Bundle().apply {
                    putSerializable(PARAM_DATA, mFormListBean)
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code 1000 and the request code 10001 must match before the major field
        // is updated.
        if (1000 == resultCode && 10001 == requestCode) {
            // A missing Intent or missing extra sets the major field to an empty string.
            val classify: String = data?.getStringExtra("item_click_key") ?: ""
            requireView().findViewById<EditText>(R.id.tv_study_major).setText(classify)
        }
    }

    //毕业院校返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinish(event: MineSearchEvent) {
        // Runs on the main thread. The key of any MineSearchEvent received while this fragment is
        // subscribed becomes the graduation academy text.
        requireView().findViewById<EditText>(R.id.tv_graduation_academy).setText(event.key)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
