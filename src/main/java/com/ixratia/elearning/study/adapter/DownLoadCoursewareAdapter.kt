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

        // The icon is picked from the file's extension (after the last "."). The checks run in order
        // and the first substring match wins, so "docx" already matches "doc". Rows with a null
        // fileUrl keep whatever icon the recycled view last had.
        item?.fileUrl?.substringAfterLast('.', "")?.let { ext ->
            if (ext.contains("doc") || ext.contains("docx")
            ) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_word)
            } else if (ext.contains("ppt")) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_ppt)
            } else if (ext.contains("xls") || ext.contains("xlsx")
            ) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_excel)
            } else if (ext.contains("jpg") || ext.contains("png")
            ) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_jpg)
            } else if (ext.contains("pdf")) {
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_pdf)
            } else {
                // Any extension not listed above falls back to the folder icon.
                helper?.setImageResource(R.id.ivDownloadType, R.mipmap.n_icon_file_folder)
            }
        }
    }
}
