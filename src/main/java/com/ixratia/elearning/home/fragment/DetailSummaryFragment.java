/*
 * Shows a course's introduction, a title and up to two images, and turns a long press on an image
 * whose address contains "qr_code" into a QR-code action. newInstance puts a
 * SelectComboDetailResponse into the arguments and onAttach reads it. init fills the title and
 * images through setContentTxt, then chooses between HTML in the web view and plain summary text.
 * A qualifying long press vibrates and passes the address to showDialogForSavePictureToLocal,
 * which loads the image with Glide and decodes it. It then offers either to save the image and
 * open another app, or to open the decoded address in HtmlWebViewActivity.
 */
package com.ixratia.elearning.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.dialog.ActionSheetDialog;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.cc.network.response.SelectComboDetailResponse;
import com.ixratia.elearning.home.activity.HtmlWebViewActivity;
import com.ixratia.elearning.utils.AppUtil;
import com.ixratia.elearning.utils.QRCodeParseUtils;
import com.ixratia.elearning.views.NoScrollWebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hty.common_lib.base.fragment.BaseFragment;
import com.hty.common_lib.utils.FileUtils;
import com.hty.common_lib.utils.ImageLoaderUtils;
import com.hty.common_lib.utils.LogUtil;
import com.hty.common_lib.utils.WebViewUtils;

/**
 * 课程介绍
 */
public class DetailSummaryFragment extends BaseFragment {

    private static final String TAG = DetailSummaryFragment.class.getSimpleName();

    @BindView(R.id.webView)
    NoScrollWebView webView;

    @BindView(R.id.svShadowView)
    NestedScrollView shadowView;

    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.image_view_l)
    ImageView mImageViewL;

    @BindView(R.id.image_view_r)
    ImageView mImageViewR;

    /**
     * Read from the arguments in onAttach; when it is null, init leaves every view as the layout
     * defines it.
     */
    private SelectComboDetailResponse response;

    /**
     * DetailSummaryFragment Factory method
     *
     * @return DetailSummaryFragment
     */
    public static DetailSummaryFragment newInstance(SelectComboDetailResponse detailSummaryBean) {
        Bundle bundle = new Bundle();
        // The key must match the one onAttach reads back.
        bundle.putParcelable("DETAIL_LESSON_SUMMARY", detailSummaryBean);
        DetailSummaryFragment fragment = new DetailSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {

        if(response==null){
            return;
        }
        // Runs before the branch below, so the title and images are filled whether or not summary
        // HTML exists.
        setContentTxt(response.getQrCodeCourseTxt(), response.getAppQrCourseCode1(), response.getAppQrCourseCode2());
        // Non-empty summaryHtml wins: the web view shows it and tvIntroduce is hidden. Otherwise
        // getSummary goes into tvIntroduce and the web view is hidden.
        if (!TextUtils.isEmpty(response.getSummaryHtml())) {
            webView.setVisibility(View.VISIBLE);
            tvIntroduce.setVisibility(View.GONE);
            WebViewUtils.initWebView(webView);
            WebViewUtils.setWebView(webView, response.getSummaryHtml());
        } else {
            webView.setVisibility(View.GONE);
            tvIntroduce.setVisibility(View.VISIBLE);
            tvIntroduce.setText(response.getSummary());
        }
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.recycle_item_lesson_detail_introduce;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unlike DetailComboListFragment, no host interface is cast here; only the arguments from
        // newInstance are needed.
        response=getArguments().getParcelable("DETAIL_LESSON_SUMMARY");
    }

    /**
     * Each part is handled on its own. An empty title hides tvTitle, while an empty image address
     * leaves that image view's visibility and listener unchanged.
     */
    public void setContentTxt(String title, String imageUrlL, String imageUrlR) {

        if (StringUtil.isNotEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(imageUrlL)) {
            mImageViewL.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(imageUrlL, mImageViewL, R.mipmap.icon_default_z);
            // The test uses the full address from UrlConfig.getImageUrl, not the raw imageUrlL. An
            // address without "qr_code" still consumes the long press by returning true, but shows
            // no dialog.
            mImageViewL.setOnLongClickListener(view -> {
                //长按出现弹窗
                if(UrlConfig.getImageUrl(imageUrlL).contains("qr_code")) {
                    vibrate();
                    showDialogForSavePictureToLocal(context,UrlConfig.getImageUrl(imageUrlL));
                }
                return true;
            });
        }

        if (StringUtil.isNotEmpty(imageUrlR)) {
            mImageViewR.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(imageUrlR, mImageViewR, R.mipmap.icon_default_z);
            // Same rule as the left image, applied to imageUrlR.
            mImageViewR.setOnLongClickListener(view -> {
                //长按出现弹窗
                if(UrlConfig.getImageUrl(imageUrlR).contains("qr_code")) {
                    vibrate();
                    showDialogForSavePictureToLocal(context,UrlConfig.getImageUrl(imageUrlR));
                }
                return true;
            });
        }

    }

    private void showDialogForSavePictureToLocal(Context context, String http_url) {
        LogUtil.e(TAG,"RETURN_URL=="+http_url);
        //清除Glide内存缓存，使同一地址的图片重新加载
        Glide.get(context).clearMemory();
        // The CustomTarget receives the loaded Bitmap. Glide calls onResourceReady on the main
        // thread, which the dialog and the Handler below rely on.
        Glide.with(context).asBitmap().load(http_url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                String codeUrl = QRCodeParseUtils.syncDecodeQRCode(bitmap);
                LogUtil.e("TAG","CODE_URL=="+codeUrl);
                // When no QR code is decoded, the method ends without a dialog.
                if(!TextUtils.isEmpty(codeUrl)){
                    String dialogContent = "";
                    // The same substring test is repeated in the click handler, so the label and
                    // the action agree. A decoded address containing "weixin" gets the save label
                    // and the save path; any address without "yiban" or "weixin" gets the browser
                    // label and the web view path.
                    if ((codeUrl.contains("yiban")) || codeUrl.contains("weixin")) {
                        dialogContent = context.getString(R.string.home_str_save_picture_to_local);
                    } else {
                        dialogContent = context.getString(R.string.home_str_to_browser);
                    }
                    ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(context);
                    mActionSheetDialog.builder();
                    mActionSheetDialog.setCancelable(true);
                    mActionSheetDialog.setCanceledOnTouchOutside(true);
                    mActionSheetDialog.addSheetItem(dialogContent, ActionSheetDialog.SheetItemColor.Blue, which -> {
                        if ((codeUrl.contains("yiban")) || codeUrl.contains("weixin")) {
                            //如果是易班或者微信，保存到本地并跳转微信。
                            FileUtils.saveImageToGallery(context,bitmap,"ZZYKDownload");
                            if(AppUtil.isInstallApp(context,"com.tencent.mm")) {
                                // Handler() binds to the calling thread's looper, here the main
                                // one; the launch waits 1000 ms after the save.
                                new Handler().postDelayed(() -> {
                                    Intent mIntentWeixin = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                    // Only the component is taken from getLaunchIntentForPackage
                                    // and placed on a fresh MAIN/LAUNCHER intent.
                                    // FLAG_ACTIVITY_NEW_TASK lets it start even when context is
                                    // not an Activity.
                                    Intent mIntentWeixinLaunch = new Intent("android.intent.action.MAIN");
                                    mIntentWeixinLaunch.addCategory("android.intent.category.LAUNCHER");
                                    mIntentWeixinLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mIntentWeixinLaunch.setComponent(mIntentWeixin.getComponent());
                                    context.startActivity(mIntentWeixinLaunch);
                                }, 1000);
                            }else{
                                LogUtil.v("未安装微信客户端");
                            }
                        } else {
                            //如果是其他，直接跳转网页。
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            // Article id, category id and name are empty strings; only DETAILS_URL
                            // carries the decoded address.
                            bundle.putString(HtmlWebViewActivity.ARTICLE_ID, "");
                            bundle.putString(HtmlWebViewActivity.CATEGORY_ID, "");
                            bundle.putString(HtmlWebViewActivity.ARTICLE_NAME, "");
                            bundle.putString(HtmlWebViewActivity.DETAILS_URL,codeUrl);
                            intent.setClass(context, HtmlWebViewActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    mActionSheetDialog.show();
                }

            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A 100 ms pulse to mark the long press; Vibrator.vibrate requires the VIBRATE permission.
        vibrator.vibrate(100);
    }
}
