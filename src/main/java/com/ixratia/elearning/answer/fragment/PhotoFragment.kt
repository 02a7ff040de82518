/*
 * Shows one zoomable photo from an `ImageOrVideoBean`, loaded with Glide, with a loading overlay
 * on top. `init` first shows the loading GIF, then starts the load, then sets the tap listener.
 * The Glide listener either hides the overlay once the image is ready or swaps it for an error
 * image. An empty url goes straight to the error image. Tapping the photo finishes the host
 * activity, and the pending load is cleared when the view is destroyed.
 */
package com.ixratia.elearning.answer.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity
import com.ixratia.elearning.answer.bean.ImageOrVideoBean
import com.ixratia.elearning.sdk.manager.glide.GlideManger
import com.ixratia.elearning.ext.bindArgument
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.hty.common_lib.base.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_photo.view.*

class PhotoFragment : BaseFragment() {
    companion object {
        const val PARAM_DATA = "param_data"

        fun newInstance(p: ImageOrVideoBean) = PhotoFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PhotoFragment.PARAM_DATA, p)
            }
        }
    }
    // Nullable, so missing arguments give a null url and lead to the error image in
    // `setPhotoData`.
    private val pramData: ImageOrVideoBean? by bindArgument(PARAM_DATA)

    override fun init() {
        showLoadingAnimation()
        setPhotoData()
        initListener()
    }

    override fun initData() {
    }

    override fun initLayoutResID(): Int  = R.layout.fragment_photo

    private fun setPhotoData() {
        requireView().photoView.scaleType = ImageView.ScaleType.FIT_CENTER
        requireView().photoView.setMaxScale(5f)
        requireView().photoView.enable()

        // `SIZE_ORIGINAL` keeps full resolution for zooming, and RGB_565 uses 2 bytes per pixel
        // instead of 4. A 4000×3000 photo therefore needs about 24 MB rather than 48 MB.
        // `dontAnimate` removes the fade-in.
        var options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565).dontAnimate()
        // A null or empty url is not loaded; the error image is shown instead.
        if (pramData?.url.isNullOrEmpty()) {
            showErrorLoading()
            return
        }
        // `Glide.with(this)` ties the request to this fragment's lifecycle.
        val  manager = Glide.with(this)
        manager.load(getGlideUrl(pramData?.url)).apply(options).listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideLoadingAnimation()
                    // Returning false lets Glide still place the drawable into `photoView` itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    showErrorLoading()
                    // Returning false keeps Glide's normal failure handling; the overlay now shows
                    // the error image above the photo view.
                    return false
                }
            }).into(requireView().photoView)
    }

    private fun getGlideUrl(url: String?): GlideUrl {
        // Every photo request carries this fixed Referer header.
        val header = LazyHeaders.Builder().addHeader("Referer", "www.referer.example").build()
        return GlideUrl(url, header)
    }

    private fun showLoadingAnimation() {
        GlideManger.getInstance().showGif(context, requireView().ivPhotoLoading, R.drawable.img_loading)
        requireView().ivPhotoLoading.visibility = View.VISIBLE
    }

    private fun showErrorLoading() {
        // The overlay stays visible on error so the error image takes the GIF's place.
        requireView().ivPhotoLoading.visibility = View.VISIBLE
        releaseResource()
        requireView().ivPhotoLoading.setImageResource(R.mipmap.load_error)
    }

    private fun hideLoadingAnimation() {
        // Any running animation on the overlay is cancelled before it is hidden.
        releaseResource()
        requireView().ivPhotoLoading.visibility = View.GONE
    }

    private fun releaseResource() {
        // `animation` is null when none is set, and the safe call then does nothing.
        requireView().ivPhotoLoading.animation?.cancel()
    }


    private fun initListener(){
        // The cast assumes the host is `ImageOrVideoActivity`; a tap closes the whole viewer, not
        // just this page.
        requireView().photoView.setOnClickListener {
            if (activity !=null){
                (activity as ImageOrVideoActivity).finish()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before `super` while `requireView()` still returns the view, which cancels any
        // pending load into `photoView`.
        Glide.with(this).clear(requireView().photoView)
        super.onDestroyView()
    }
}
