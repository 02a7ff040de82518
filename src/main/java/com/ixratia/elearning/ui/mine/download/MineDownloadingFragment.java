/*
 * Shows the shared list of unfinished download tasks, lets the user pause or resume each one, and
 * in edit mode lets them select rows and delete them with their files. The list is
 * DownloadController.downloadingList itself, drawn by an adapter whose convert binds progress,
 * status and checkboxes. While resumed, the fragment is a DownloadController observer and redraws
 * in update. Selection lives in each task's DownloadInfo choose flag and is kept in step with the
 * select-all box through isRefresh. Deletion runs on a worker thread and posts list changes to the
 * UI thread, reporting whether rows remain to an attached onEditedChangeListener.
 */
package com.ixratia.elearning.ui.mine.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloaderWrapper;
import com.ixratia.elearning.cc.ccplay.model.DownloadInfo;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 下载中内容
 */
public class MineDownloadingFragment extends SimpleBarRootFragment implements DownloadController.Observer {

    /**
     * Created in initView; convert, select-all, deletion and update all refresh through it.
     */
    private QuickAdapter<DownloaderWrapper> adapter;

    /**
     * Edit-mode flag read by convert to show or hide each row's checkbox; set by showDeleteVideo
     * and also overwritten by isNULLData.
     */
    private boolean isShow = false;
    /**
     * When false, the next cb_all change event is ignored. A row checkbox clears it just before a
     * sync that changes cb_all, so that sync does not re-run select-all or clear-all.
     */
    private boolean isRefresh = true;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.cb_all) CheckBox mCheckBoxAll;
    @BindView(R.id.rl_bottom) RelativeLayout mLayoutDeleteVideo;
    Unbinder unbinder;

    /**
     * After initView this is the same list object as DownloadController.downloadingList, so
     * removals made by the controller show up here and in the adapter without copying.
     */
    private List<DownloaderWrapper> downloadedInfos;

    /**
     * Snapshot of the controller list size, taken in onResume and reset in update when the list
     * empties.
     */
    private int downloadingCount = 0;//下载中任务数

    public static MineDownloadingFragment newInstance() {
        Bundle args = new Bundle();
        MineDownloadingFragment fragment = new MineDownloadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set only when the host activity implements the interface; every call site checks for null
     * first.
     */
    private onEditedChangeListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onEditedChangeListener) {
            mListener = (onEditedChangeListener) context;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_have_downloaded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The adapter must exist before setEmptyView, which installs the empty view on it; setNewData
     * then supplies the list.
     */
    public void initView() {
        super.initViews();
        hideTitleBar(true);
        adapter = getAdapter();
        adapter.setHeaderAndEmpty(true);
        setRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        setEmptyView();
        downloadedInfos = DownloadController.downloadingList;
        adapter.setNewData(downloadedInfos);
    }

    @Override
    public void loadData() {

    }

    public QuickAdapter<DownloaderWrapper> getAdapter() {
        // downloadedInfos is still null when this runs from initView, so the adapter starts empty
        // until setNewData is called.
        QuickAdapter<DownloaderWrapper> adapter = new QuickAdapter<DownloaderWrapper>(R.layout.recycle_item_mine_downloading, downloadedInfos) {
            @Override
            protected void convert(final BaseViewHolder helper, final DownloaderWrapper downloader) {
                final DownloadInfo mDownloadInfo = downloader.getDownloadInfo();
                if (downloader == null) {
                    return;
                }
                String[] names = getAllName(mDownloadInfo.getCourseName());
                final ImageView iv_picture = helper.getView(R.id.iv_picture); //图片
                final ImageView iv_play = helper.getView(R.id.iv_switch);//暂停/下载图标
                final TextView tv_download_progress = helper.getView(R.id.tv_download_progress);
                final TextView tv_download_status = helper.getView(R.id.tv_download_status);
                final ProgressBar download_progressBar = helper.getView(R.id.download_progressBar);
                //防止图片重复加载
                if (iv_picture.getTag(R.id.image_key) == null || !TextUtils.equals(mDownloadInfo.getVideoId(), (String)iv_picture.getTag(R.id.image_key))) {
                    GlideManger.getInstance().showRoundImage(getActivity(), iv_picture, UrlConfig.getImageUrl(mDownloadInfo.getCourseImg()));
                    // A name such as "A%B" gives title A and subtitle B; with no "%" the whole
                    // course name becomes the title.
                    if (names != null) {
                        if (names.length>1) {
                            helper.setText(R.id.tv_title, names[0]);
                            helper.setText(R.id.tv_name, names[1]);
                        } else if(names.length==1){
                            helper.setText(R.id.tv_title, mDownloadInfo.getCourseName());
                        }
                    }
                }

                //状态
                tv_download_status.setText(getStatusStr(mDownloadInfo.getStatus()));

                // Using the labels from getStatusStr, waiting (100) and downloading (200) show the
                // play icon and paused (300) the pause icon; any other status leaves the icon and
                // progress as the recycled view had them.
                if (downloader.getStatus() == 200 || downloader.getStatus() == 100) {
                    tv_download_progress.setText(downloader.getDownloadProgressText(mContext));
                    download_progressBar.setProgress((int) downloader.getDownloadProgressBarValue());
                    iv_play.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_play));
                } else if (downloader.getStatus() == 300) {
                    tv_download_progress.setText(downloader.getDownloadProgressText(mContext));
                    download_progressBar.setProgress((int) downloader.getDownloadProgressBarValue());
                    iv_play.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_pause));
                }

                // 设置item中图片的点击事件
                helper.getView(R.id.layout_switch).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The controller acts on the task at this row position; the whole list is
                        // then redrawn to show its new state.
                        DownloadController.parseItemClick(helper.getAdapterPosition());
                        notifyDataSetChanged();
                    }
                });

                final CheckBox checkBox = helper.getView(R.id.cb);
                //判断编辑状态
                if (isShow) {
                    checkBox.setVisibility(View.VISIBLE);
                    // The old listener is removed before setting the checked state, so binding a
                    // recycled row does not fire a listener tied to another task.
                    checkBox.setOnCheckedChangeListener(null);
                    //判断选择状态
                    if (mDownloadInfo.isChoose()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            int n = 0;
                            //点击item判断选择状态
                            if (b) {
                                mDownloadInfo.setChoose(true);
                            } else {
                                mDownloadInfo.setChoose(false);
                            }
                            //判断是否全选状态
                            for (int m = 0; m < downloadedInfos.size(); m++) {
                                if (downloadedInfos.get(m).getDownloadInfo().isChoose()) {
                                    n++;
                                }
                            }
                            // If all three of three tasks are chosen while cb_all is unchecked,
                            // isRefresh becomes false, and the setChecked call that follows fires
                            // onAllChangeClick, which only resets the flag. If cb_all was already
                            // checked, isRefresh stays true, because setChecked fires no event
                            // when the state does not change.
                            if (n == downloadedInfos.size()) {
                                isRefresh = mCheckBoxAll.isChecked();
                                mCheckBoxAll.setChecked(true);
                            } else {
                                isRefresh = !mCheckBoxAll.isChecked();
                                mCheckBoxAll.setChecked(false);
                            }
                        }

                    });
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                iv_picture.setTag(R.id.image_key,mDownloadInfo.getVideoId());
            }
        };
        return adapter;
    }

    /**
     * String.split drops trailing empty pieces, so "A%" yields only ["A"].
     */
    private String[] getAllName(String nameString) {
        String[] names = nameString.split("%");
        return names;
    }

    public void setRecyclerView(RecyclerView recyclerView) {

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setEmptyView() {
        View errorView = LayoutInflater.from(mActivity).inflate(R.layout.recycler_view_empty, mRecyclerView, false);
        adapter.setEmptyView(errorView);
    }


    @OnCheckedChanged(R.id.cb_all)
    public void onAllChangeClick(CompoundButton compoundButton, boolean b) {
        // Swallows the one change caused by a row checkbox syncing cb_all, and re-arms the flag
        // for real user taps.
        if (!isRefresh) {
            isRefresh = true;
        } else {
            // Sets every task's choose flag to match the box, then redraws so the row checkboxes
            // follow.
            if (b) {
                for (int i = 0; i < downloadedInfos.size(); i++) {
                    //用来判断显示时是否被选中
                    if (!downloadedInfos.get(i).getDownloadInfo().isChoose()) {
                        downloadedInfos.get(i).getDownloadInfo().setChoose(true);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < downloadedInfos.size(); i++) {
                    if (downloadedInfos.get(i).getDownloadInfo().isChoose()) {
                        downloadedInfos.get(i).getDownloadInfo().setChoose(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_delete)
    public void onDeleteVideoClick() {
        // File deletion runs off the UI thread, while list changes and toasts are posted back to
        // it through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // deleteDownloadingInfo removes entries from this same shared list, on the UI
                // thread where the adapter reads it, so i counts down. A removal then shifts only
                // entries that have already been examined.
                for (int i = downloadedInfos.size() - 1; i >= 0; i--) {
                    final DownloaderWrapper wrapper = downloadedInfos.get(i);
                    //判断是否选中
                    if (wrapper.getDownloadInfo().isChoose()) {     //被选中
                        // Tasks with status 400, labelled completed, are left untouched even when
                        // chosen.
                        if (wrapper.getStatus() != 400) {     //非完成状态下（即为下载中状体下）
                            //同步调用删除
                            if (!removeVideoFile(downloadedInfos.get(i), i)) {
                                // On failure the task entry has still been removed, because
                                // removeVideoFile posts the list deletion whatever the file
                                // result.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(wrapper.getDownloadInfo().getCourseName() + "删除失败！");
                                    }
                                });
                            } else {
                                // After each successful removal the list is redrawn and the
                                // listener is told whether any rows remain.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                        if (mListener != null) {
                                            mListener.onEditedChange(downloadedInfos.size() > 0);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }.start();
    }

    public boolean removeVideoFile(DownloaderWrapper downloader, final int position) {
        boolean flag = false;
        String title = downloader.getDownloadInfo().getTitle();
        // The file is looked up by task title in a fixed folder under external storage, first as
        // .mp4 and then as .pcm.
        String filePath = Environment.getExternalStorageDirectory() + "/ZZYKDownload/" + title + ".mp4";
        File file = new File(filePath);
        if (!file.exists()) {
            String pcmPath = Environment.getExternalStorageDirectory() + "/ZZYKDownload/" + title + ".pcm";
            file = new File(pcmPath);
        }
        // Returns false when neither file exists or the delete fails.
        if (file.exists()) {
            flag = file.delete();
        }
        //删除下载任务中的数据
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadController.deleteDownloadingInfo(position);
            }
        });

        return flag;
    }

    @Override
    public void update() {
        // Observer callbacks are marshalled to the UI thread before the adapter is touched.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                int count = DownloadController.downloadingList.size();
                //列表为空且可见时回调
                if (count == 0 && getUserVisibleHint()) {
                    downloadingCount = count;
                    if (mListener != null) {
                        mListener.onEditedChange(downloadedInfos.size() > 0);
                    }

                }
            }
        });
    }

    @Override
    public void onPause() {
        // Observing only between onResume and onPause keeps update from running while the fragment
        // is not in the foreground.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Size recorded before attaching, so it reflects the list at the moment observing begins.
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(this);
        super.onResume();

    }

    public void showDeleteVideo(String cancel) {
        // The argument is a button label: "编辑" (edit) or any unknown label turns edit mode off,
        // while "完成" (done) turns it on.
        if ("编辑".equals(cancel)) {
            isShow = false;
        } else if ("完成".equals(cancel)) {
            isShow = true;
        } else {
            isShow = false;
        }

        // Before the views are bound, only the flag is stored; the next convert still reads it.
        if (mLayoutDeleteVideo == null ){
            return;
        }

        if (isShow && mLayoutDeleteVideo.getVisibility() == View.GONE) {
            mLayoutDeleteVideo.setVisibility(View.VISIBLE);
        }
        if (!isShow && mLayoutDeleteVideo.getVisibility() == View.VISIBLE) {
            mLayoutDeleteVideo.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    public boolean isNULLData() {
        // Uses isShow as its result, so a call leaves edit mode on exactly when the list is null
        // or empty.
        isShow = true;
        if (this.downloadedInfos != null && downloadedInfos.size() > 0) {
            isShow = false;
        }
        return isShow;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners; after this, view fields are null until the next
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * Maps status codes to labels: 100 waiting, 200 downloading, 300 paused, 400 completed; other
     * codes give null, which the row shows as empty text.
     */
    private String getStatusStr(int status) {
        String statusStr = null;
        switch (status) {
            case 100:
                statusStr = "等待中";
                break;
            case 400:
                statusStr = "已完成";
                break;
            case 300:
                statusStr = "已暂停";
                break;
            case 200:
                statusStr = "下载中";
                break;
            default:
                statusStr = null;
                break;
        }
        return statusStr;
    }

}
