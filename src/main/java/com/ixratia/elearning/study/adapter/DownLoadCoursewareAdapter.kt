package com.ixratia.elearning.study.adapter

import com.ixratia.elearning.R
import com.ixratia.elearning.study.bean.LearningPackageBeanItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DateUtil

/**
 * Shows downloadable courseware rows: name, upload time and an icon chosen from the file URL.
 */
class DownLoadCoursewareAdapter(layoutResId: Int) :
    BaseQuickAdapter<LearningPackageBeanItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: LearningPackageBeanItem?) {

        helper?.setText(R.id.tvDownloadName, item?.learningName)
        helper?.setText(
            R.id.tvUploadTime,
            "上传时间：${DateUtil.strToDateTimeFormat(item?.openTime, "yyyy.MM.dd HH:mm:ss")}"
        )

        // The icon is picked from the text after the first "." in fileUrl. The checks run in order
        // and the first substring match wins, so "docx" already matches "doc". Rows with a null
        // fileUrl keep whatever icon the recycled view last had.
        item?.fileUrl?.let {
            if (it.substring(it.indexOf("."), it.length).contains("doc") || it.substring(
                    it.indexOf("."), it.length
                ).contains("docx")
            ) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_word)
            } else if (it.substring(it.indexOf("."), it.length).contains("ppt")) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_ppt)
            } else if (it.substring(it.indexOf("."), it.length).contains("xls") || it.substring(
                    it.indexOf("."), it.length
                ).contains("xlsx")
            ) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_excel)
            } else if (it.substring(it.indexOf("."), it.length).contains("jpg") || it.substring(
                    it.indexOf("."), it.length
                ).contains("png")
            ) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_jpg)
            } else if (it.substring(it.indexOf("."), it.length).contains("pdf")) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_pdf)
            } else {
                // Any extension not listed above falls back to the folder icon.
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_file_folder)
            }
        }
    }
}
