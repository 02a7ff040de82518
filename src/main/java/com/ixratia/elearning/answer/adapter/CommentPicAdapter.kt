/*
 * Binds thumbnails of the local media picked for a comment. It chooses which file to show from
 * each item's crop and compress flags, then loads that file with Glide into a square cell. Taps on
 * the delete icon are registered as child clicks for the adapter's owner to handle.
 */
package com.ixratia.elearning.answer.adapter

import android.widget.ImageView
import android.widget.RelativeLayout

import com.ixratia.elearning.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DisplayUtil
import com.luck.picture.lib.entity.LocalMedia

class CommentPicAdapter(layoutResId: Int) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: LocalMedia?) {
        val picture = helper?.getView<ImageView>(R.id.rivPicture) as ImageView
        val path: String?
        if (item?.run {
                    isCut && !isCompressed
                } == true) {
            // 裁剪过
            path = item?.cutPath
        } else if (item?.run {
                    isCompressed || isCut && isCompressed
                } == true) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = item?.compressPath
        } else {
            // 原图
            path = item?.path.toString()
        }
        val options = RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_F5F5F5)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(mContext).load(path)
                .apply(options)
                .into(picture)
        // Five cells per row. At 1080 px and density 3, 70dp is 210 px, so each side is (1080 -
        // 210) / 5 = 174 px.
        val pictureSize = (DisplayUtil.getScreenWidth(mContext)-DisplayUtil.dip2px(70f)) / 5
        val pictureLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        pictureLp.height = pictureSize
        pictureLp.width = pictureSize
        picture?.layoutParams = pictureLp
        helper?.addOnClickListener(R.id.ivDel)
    }
}
