/*
 * Supplies a banner carousel with one image page per HomePictureBean. The BannerAdapter base calls
 * onCreateHolder to inflate the page layout into an ImageHolder, then onBindView to load that
 * item's imgPath into the holder's image, with a default drawable as the placeholder.
 */
package com.ixratia.elearning.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ixratia.elearning.R
import com.ixratia.elearning.main.bean.HomePictureBean
import com.hty.common_lib.utils.ImageLoaderUtils
import com.youth.banner.adapter.BannerAdapter

class MZImageAdapter(imageUrls: List<HomePictureBean>) :
    BannerAdapter<HomePictureBean, MZImageAdapter.ImageHolder>(imageUrls) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent?.context).inflate(
            R.layout.banner_image_title, parent, false
        )
        return ImageHolder(view)
    }

    override fun onBindView(
        holder: ImageHolder,
        data: HomePictureBean,
        position: Int,
        size: Int
    ) {
        ImageLoaderUtils.displayImageBanner(
            data.imgPath, holder.imageView, R.mipmap.icon_default_c)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast assumes the root view of banner_image_title is itself an ImageView; any other
         * root type throws ClassCastException when a holder is created.
         */
        var imageView: ImageView = view as ImageView
    }
}
