/*
 * Lists unfinished video downloads from two sources in one RecyclerView: rows taken from
 * DownloadController.downloadingList (video source 1) and Polyv tasks read from
 * PolyvDownloadSQLiteHelper whose progress is below 100% (video source 2). init fills
 * downloadInfos, the adapter's backing list, with the controller rows first and the Polyv rows
 * after them, then builds the adapter, the start/pause-all toggle and the Polyv downloaders. From
 * onResume to onPause the fragment is registered as a DownloadController observer, and update()
 * rebuilds the list on the UI thread unless everything was paused from the toggle. Each bound
 * Polyv row gets listeners that write progress to the database, refresh that row's views and drop
 * the row when its task completes. A host activity implementing OnLongItemListener receives long
 * presses, and the public choose and delete methods let it remove chosen rows together with their
 * files or Polyv records.
 */
package com.ixratia.elearning.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloaderWrapper;
import com.ixratia.elearning.cc.ccplay.model.DownloadInfo;
import com.ixratia.elearning.event.VideoDownLoadFinishNum;
import com.ixratia.elearning.home.bean.DownloadParams;
import com.ixratia.elearning.mine.adaper.DownQuickAdapter;
import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo;
import com.ixratia.elearning.polyv.database.PolyvDownloadSQLiteHelper;
import com.ixratia.elearning.polyv.util.PolyvErrorMessageUtils;
import com.ixratia.elearning.views.RecyclerViewNoBugLinearLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderWaitingListener;
import com.google.gson.Gson;
import com.hty.common_lib.App;
import com.hty.common_lib.base.fragment.BaseFragment;
import com.hty.common_lib.utils.LogUtil;
import com.hty.common_lib.utils.SPUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:下载中
 */
public class DownLoadingFragment extends BaseFragment implements DownloadController.Observer {
    private static final String TAG = DownLoadingFragment.class.getSimpleName();

    /**
     * Preferences key for the pause-all toggle. setPauseState stores true when the box is checked
     * (everything paused) and false when unchecked, and initAllPause reads it back with a default
     * of false to restore the box.
     */
    public static final String DOWNLOADING_STATE = "downloading_state";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.cbStartOrPause)
    CheckBox cbStartOrPause;

    /**
     * Labels for the row status text. getStatusStr picks one of these for status codes 100, 300
     * and 400, while code 200 shows a speed instead.
     */
    private static final String WAITED = "\u7b49\u5f85\u4e2d";//  等待中
    private static final String PAUSEED = "\u5df2\u6682\u505c";// 已暂停
    private static final String DOWNLOADING = "\u4e0b\u8f7d\u4e2d";// 下载中
    private static final String DOWNLOADED = "\u5df2\u5b8c\u6210";// 已完成

    /**
     * Start value seen at the previous bind of a status-200 row. It is a single field shared by
     * every row; getSpeed measures against it, and getStatusStr overwrites it afterwards.
     */
    private long lastStart;//下载状态开始
    private DownQuickAdapter<DownloaderWrapper> mAdapter;
    /**
     * Set in init to DownloadController.downloadingList itself, so its size follows the
     * controller's list and its indexes match the first rows of downloadInfos.
     */
    private List<DownloaderWrapper> downloadedInfoList;
    /**
     * Polyv records whose progress is below 100%, filtered by getTask; it is cleared and refilled
     * from the database in setNewData.
     */
    private List<PolyvDownloadInfo> polyvDownloadInfoList;
    private OnLongItemListener mListener;
    /**
     * Static so the listener inner classes and delPolyvVideo can reach the helper; it is set at
     * the start of init.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Set to the controller list size in onResume, and setNewData only ever lowers it.
     */
    private int downloadingCount = 0;
    /**
     * Set by setPauseState; while it is true, update() skips the reload.
     */
    private boolean isPause = false;
    /**
     * Backing list of the adapter, which getAdapter passes straight in. Rows are rebuilt in place
     * (clear, then add), so the adapter keeps seeing the same list object.
     */
    private List<DownloaderWrapper> downloadInfos = new ArrayList<>();


    /**
     * Returns the label for a status code and colors the view as a side effect. For code 200
     * getSpeed reads the old lastStart before the new start is stored, so the speed is the gap
     * since the previous such bind. An unknown code returns null, which leaves the text empty.
     */
    private String getStatusStr(int status, long start, TextView tvDownloadedStatus) {
        String statusStr = null;
        switch (status) {
            case 200://下载中
                statusStr = getSpeed(context, start);
                lastStart = start;
                tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                break;
            case 300://已暂停
                statusStr = PAUSEED;
                tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036));
                break;
            case 400://已完成
                statusStr = DOWNLOADED;
                tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036));
                break;
            case 100://等待中
                statusStr = WAITED;
                tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036));
                break;
        }
        return statusStr;
    }

    /**
     * 过滤下载数据
     *
     * @param polyvDownloadInfoList
     * @param isComplete            true 已完成 false 未完成
     */
    private List<PolyvDownloadInfo> getTask(List<PolyvDownloadInfo> polyvDownloadInfoList, boolean isComplete) {
        if (polyvDownloadInfoList == null) return null;
        List<PolyvDownloadInfo> polyvDownloadInfoList2 = new ArrayList<>();
        for (PolyvDownloadInfo polyvDownloadInfo : polyvDownloadInfoList) {
            long percent = polyvDownloadInfo.getPercent();
            long total = polyvDownloadInfo.getTotal();
            // Percent by integer division: percent 995 of total 1000 gives 99, so the task still
            // counts as unfinished. A total of 0 gives 0, which also counts as unfinished.
            int progress = (total == 0) ? 0 : (int) (percent * 100 / total);
            if (progress == 100) {
                if (isComplete) {
                    polyvDownloadInfoList2.add(polyvDownloadInfo);
                }
            } else {
                if (!isComplete) {
                    polyvDownloadInfoList2.add(polyvDownloadInfo);
                }
            }
        }
        return polyvDownloadInfoList2;
    }

    private void initListener() {
        // The toggle shows only when there is at least one row from either source. The click
        // handler reads isChecked after the click has flipped it, so the value passed on is the
        // new state.
        if (downloadedInfoList.size() > 0 || polyvDownloadInfoList.size() > 0) {
            cbStartOrPause.setVisibility(View.VISIBLE);
        } else {
            cbStartOrPause.setVisibility(View.GONE);
        }
        cbStartOrPause.setOnClickListener(v -> setPauseState(cbStartOrPause.isChecked()));
    }


    /**
     * 下载保利威视下载前的初始化
     * 目的：为之前下载的数据重建下载任务，以便于继续下载
     */
    @SuppressLint("WrongConstant")
    private void initPolyvDownloader() {
        // Asking the manager for each stored task's downloader, keyed by vid, bitrate and file
        // type, is the rebuild step; the returned reference is not kept here.
        for (int i = 0; i < polyvDownloadInfoList.size(); i++) {
            PolyvDownloadInfo polyvDownloadInfo = polyvDownloadInfoList.get(i);
            String vid = polyvDownloadInfo.getVid();
            int bitrate = polyvDownloadInfo.getBitrate();
            int fileType = polyvDownloadInfo.getFileType();

            //rebuild your downloader
            PolyvDownloader aLiveDownloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate, fileType);
        }
    }

    public static DownLoadingFragment newInstance() {
        // The arguments bundle is empty; nothing is read from it.
        Bundle args = new Bundle();
        DownLoadingFragment fragment = new DownLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes every row whose controller DownloadInfo has this video id. videoId must be non-null
     * because equals is called on it. The loop runs backward so a removal does not shift the next
     * index to be checked.
     */
    private void refreshListData(String videoId) {
        if (downloadInfos.size() > 0) {
            for (int j = downloadInfos.size() - 1; j >= 0; j--) {
                if (videoId.equals(downloadInfos.get(j).getDownloadInfo().getVideoId())) {
                    downloadInfos.remove(j);
                }
            }
        }
    }

    /**
     * Backward removal of every row for the same Polyv task. Controller rows carry no Polyv
     * record, so isSameTask returns false for them and they stay.
     */
    private void removePolyvItem(PolyvDownloadInfo info) {
        for (int j = downloadInfos.size() - 1; j >= 0; j--) {
            PolyvDownloadInfo p = downloadInfos.get(j).getDownloadInfo().getPolyvDownloadInfo();
            if (isSameTask(p, info)) {
                downloadInfos.remove(j);
            }
        }
    }

    /** The same Polyv task: one video, bitrate and file type. */
    private static boolean isSameTask(PolyvDownloadInfo p, PolyvDownloadInfo q) {
        // p may be null (result false) but q must not be. TextUtils.equals treats two null vids as
        // equal.
        return p != null && TextUtils.equals(p.getVid(), q.getVid()) && p.getBitrate() == q.getBitrate() && p.getFileType() == q.getFileType();
    }

    /**
     * Adds one new wrapper per controller row after marking its DownloadInfo as source 1. An
     * exception stops the loop, and the rows already added stay in the list.
     */
    private void setCCData() {
        try {
            for (int i = 0; i < downloadedInfoList.size(); i++) {
                DownloaderWrapper downloaderWrapper = downloadedInfoList.get(i);
                DownloadInfo downloadInfo = downloaderWrapper.getDownloadInfo();
                downloadInfo.setVideoSource(1);
                downloadInfos.add(new DownloaderWrapper(downloadInfo, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNewData() {
        // Restores the toggle from preferences first, then rereads the unfinished Polyv tasks from
        // the database.
        initAllPause();
        polyvDownloadInfoList.clear();
        polyvDownloadInfoList.addAll(getTask(PolyvDownloadSQLiteHelper.getInstance(getContext()).getAll(), false));
        // The snapshot must be taken before the clear: downloadInfos is the adapter's own list,
        // and the old choose flags are read from this copy after the rebuild.
        List<DownloaderWrapper> shown = new ArrayList<>(downloadInfos);
        downloadInfos.clear();
        setCCData();
        setPolyvData();
        // A rebuilt Polyv row keeps the check it had, so a choice made in manage mode survives the
        // reload that the download service's one-second poll triggers.
        for (DownloaderWrapper row : downloadInfos) {
            PolyvDownloadInfo p = row.getDownloadInfo().getPolyvDownloadInfo();
            for (DownloaderWrapper was : shown) {
                PolyvDownloadInfo q = was.getDownloadInfo().getPolyvDownloadInfo();
                if (q != null && isSameTask(p, q)) {
                    row.getDownloadInfo().setChoose(was.getDownloadInfo().isChoose());
                }
            }
        }
        // Posts the combined count only when Polyv tasks remain, for example 2 controller rows + 3
        // Polyv tasks = 5.
        if (polyvDownloadInfoList.size() > 0) {
            EventBus.getDefault().post(new VideoDownLoadFinishNum(downloadedInfoList.size() + polyvDownloadInfoList.size()));
        }

        if (polyvDownloadInfoList.size() == 0 && downloadedInfoList.size() == 0) {
            cbStartOrPause.setVisibility(View.GONE);
        }
        updateListView();
        // downloadingCount only goes down here: if it was 4 at onResume and the controller now
        // holds 3, it becomes 3; if the controller holds 5, it stays 4.
        int downloadCount = DownloadController.downloadingList.size();
        if (downloadCount < downloadingCount) {
            downloadingCount = downloadCount;
        }
    }

    /**
     * Each Polyv record is wrapped in a fresh DownloadInfo marked source 2 with the record
     * attached; the adapter's convert branches on that source value.
     */
    private void setPolyvData() {
        try {
            for (int i = 0; i < polyvDownloadInfoList.size(); i++) {
                PolyvDownloadInfo polyvDownloadInfo = polyvDownloadInfoList.get(i);
                DownloadInfo downloadInfo1 = new DownloadInfo();
                downloadInfo1.setVideoSource(2);
                DownloaderWrapper downloaderWrapper1 = new DownloaderWrapper(downloadInfo1);
                downloaderWrapper1.getDownloadInfo().setPolyvDownloadInfo(polyvDownloadInfo);
                downloadInfos.add(downloaderWrapper1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateListView() {
        // getData() is downloadInfos, which setNewData rebuilds, so its size here decides
        // whether the toggle hides.
        if (mAdapter.getData().size() == 0) {
            cbStartOrPause.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        mRecyclerView.invalidate();
    }

    /**
     * 删除 Polyv 视频下载信息
     */
    @SuppressLint("WrongConstant")
    public boolean delPolyvVideo(DownloadInfo info, int position) {
        // Removes the task's downloader from the manager by vid, bitrate and file type, deletes
        // its downloaded data, deletes its database row, then removes the list row at position.
        // position must index downloadInfos. Every path that completes returns true, so the
        // failure toast in toDeleteDownloadingVideo does not show for Polyv rows.
        PolyvDownloadInfo polyvDownloadInfo = info.getPolyvDownloadInfo();
        PolyvDownloader polyvDownloader = PolyvDownloaderManager.clearPolyvDownload(polyvDownloadInfo.getVid(), polyvDownloadInfo.getBitrate(), polyvDownloadInfo.getFileType());
        polyvDownloader.delete(); //删除已经下载的视频
        downloadSQLiteHelper.delete(polyvDownloadInfo); //清除数据库中的下载信息
        if (downloadInfos.size() > 0) {
            downloadInfos.remove(position);
        }
        return true;
    }

    @SuppressLint("WrongConstant")
    public DownQuickAdapter<DownloaderWrapper> getAdapter() {
        // Builds the adapter over downloadInfos itself. convert runs on every bind and on every
        // notify, so it redraws a row from the current state of its wrapper and of the Polyv
        // manager.
        return new DownQuickAdapter<DownloaderWrapper>(R.layout.item_mine_downloading, downloadInfos) {
            @Override
            protected void convert(BaseViewHolder helper, DownloaderWrapper item) {
                DownloadInfo downloadInfo = item.getDownloadInfo();
                if (item == null) return;
                ImageView imageView = helper.getView(R.id.iv_picture);
                TextView tvDownloadedStatus = helper.getView(R.id.tv_download_status);
                TextView tvDownloadedProgress = helper.getView(R.id.tv_download_progress);
                ProgressBar progressBar = helper.getView(R.id.download_progressBar);
                progressBar.setMax(100);
                // Holders are reused, so the status color is reset first; the branches below
                // override it where needed.
                tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                // Source 1 is a controller row; anything else is treated as a Polyv row.
                if (downloadInfo.getVideoSource() == 1) {
                    String expireTime = downloadInfo.getExpireTime();
                    Gson gson = new Gson();
                    // The expireTime field holds a DownloadParams JSON string used for the title.
                    // Gson returns null for a null string, and in that case the title is left
                    // unchanged.
                    DownloadParams downloadParams = gson.fromJson(expireTime, DownloadParams.class);
                    // The title is rewritten only when the image tag differs from this video id,
                    // that is when the holder was last bound to another video. The tag is then set
                    // to this id. Example title: "Product：Chapter-Child".
                    if (imageView.getTag(R.id.image_key) == null || !TextUtils.equals(downloadInfo.getVideoId(), (String) imageView.getTag(R.id.image_key))) {
                        if (null != downloadParams) {
                            helper.setText(R.id.tv_title, downloadParams.getProductName() + "：" + downloadParams.getChapterName() + "-" + downloadParams.getChildName());
                        }
                    }
                    imageView.setTag(R.id.image_key, downloadInfo.getVideoId());
                    tvDownloadedStatus.setText(getStatusStr(downloadInfo.getStatus(), downloadInfo.getStart(), tvDownloadedStatus));
                    tvDownloadedProgress.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036));
                    // While the row is waiting or downloading, the shown value never goes below
                    // what the bar already holds: with the bar at 40 and the item at 35, the row
                    // shows 40%.
                    if (item.getStatus() == 200 || item.getStatus() == 100) {//下载中
                        if (item.getDownloadProgressBarValue() < progressBar.getProgress()) {
                            tvDownloadedProgress.setText(progressBar.getProgress() + "%");
                            progressBar.setProgress(progressBar.getProgress());
                        } else {
                            tvDownloadedProgress.setText(item.getDownloadProgressBarValue() + "%");
                            progressBar.setProgress((int) item.getDownloadProgressBarValue());
                        }
                    } else if (item.getStatus() == 300) {//暂停
                        tvDownloadedProgress.setText(item.getDownloadProgressBarValue() + "%");
                        tvDownloadedProgress.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        progressBar.setProgress((int) item.getDownloadProgressBarValue());
                    } else if (item.getStatus() == 400) {
                        progressBar.setProgress(100);
                        tvDownloadedProgress.setText("100%");
                        EventBus.getDefault().post(downloadInfo);
                        new Handler().post(() -> {
                            refreshListData(downloadInfo.getVideoId());
                            notifyDataSetChanged();
                        });
                    }
                    // The adapter position is passed to DownloadController. Because setCCData adds
                    // controller rows first and in order, a source-1 row's position equals its
                    // index in downloadingList at the last rebuild.
                    helper.getView(R.id.layout_switch).setOnClickListener(v -> {
                        DownloadController.parseItemClick(helper.getAdapterPosition());
                        notifyDataSetChanged();
                    });
                } else {
                    // For Polyv rows the record's title field holds the DownloadParams JSON, used
                    // the same way as expireTime above.
                    PolyvDownloadInfo polyvDownloadInfo = downloadInfo.getPolyvDownloadInfo();
                    String title = polyvDownloadInfo.getTitle();
                    Gson gson = new Gson();
                    DownloadParams downloadParams = gson.fromJson(title, DownloadParams.class);
                    if (imageView.getTag(R.id.image_key) == null || !TextUtils.equals(polyvDownloadInfo.getVid(), (String) imageView.getTag(R.id.image_key))) {
                        if (null != downloadParams) {
                            helper.setText(R.id.tv_title, downloadParams.getProductName() + "：" + downloadParams.getChapterName() + "-" + downloadParams.getChildName());
                        }
                    }
                    imageView.setTag(R.id.image_key, polyvDownloadInfo.getVid());
                    String vid = polyvDownloadInfo.getVid();
                    int bitrate = polyvDownloadInfo.getBitrate();
                    long percent = polyvDownloadInfo.getPercent();
                    long total = polyvDownloadInfo.getTotal();
                    int fileType = polyvDownloadInfo.getFileType();
                    long fileSize = polyvDownloadInfo.getFilesize();
                    // Example: percent 3,000,000 of total 12,000,000 gives 25. A total of 0 gives
                    // 0.
                    int progress = (total == 0) ? 0 : (int) (percent * 100 / total);
                    PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate, fileType);
                    tvDownloadedProgress.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036));
                    // At 100 the row is labeled complete. Otherwise a running downloader only sets
                    // the color (the speed listener writes the text), a queued task shows the
                    // waiting label, and anything else shows paused, with the progress text
                    // greyed.
                    if (progress == 100) {
                        tvDownloadedStatus.setText(DOWNLOADED);
                        tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036));
                    } else {
                        if (downloader.isDownloading()) {
                            tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        } else {
                            if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate, fileType)) {
                                tvDownloadedStatus.setText(WAITED);
                                tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036));
                            } else {
                                tvDownloadedStatus.setText(PAUSEED);
                                tvDownloadedStatus.setTextColor(ContextCompat.getColor(context, R.color.color_FF4036));
                                tvDownloadedProgress.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                            }
                        }
                    }
                    // Same rule as for controller rows: the bar never moves backward for this
                    // holder.
                    if (progress < progressBar.getProgress()) {
                        tvDownloadedProgress.setText(progressBar.getProgress() + "%");
                        progressBar.setProgress(progressBar.getProgress());
                    } else {
                        tvDownloadedProgress.setText(progress + "%");
                        progressBar.setProgress(progress);
                    }
                    // Listeners are attached again on every bind, capturing this holder's views
                    // and its adapter position at bind time.
                    setDownloadListener(downloader, polyvDownloadInfo, helper.getAdapterPosition(), progressBar, tvDownloadedStatus, tvDownloadedProgress);
                }
            }
        };
    }

    /**
     * Returns the absolute gap between newStart and lastStart as a file size plus "/S". For
     * example, lastStart 2,000,000 and newStart 2,512,000 give 512,000 bytes, formatted by
     * Formatter.formatFileSize. At the first bind lastStart is 0, so the whole start value is
     * shown.
     */
    public String getSpeed(Context context, long newStart) {
        long minSpeed = 0;
        if (newStart >= lastStart) {
            minSpeed = newStart - lastStart;
        } else {
            minSpeed = lastStart - newStart;
        }
        return Formatter.formatFileSize(context, minSpeed) + "/S";
    }

    @Override
    protected void init() {
        // The static helper is set first because the listeners and delPolyvVideo use it.
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        polyvDownloadInfoList = new ArrayList<>();
        polyvDownloadInfoList.addAll(getTask(PolyvDownloadSQLiteHelper.getInstance(getContext()).getAll(), false));
        downloadedInfoList = DownloadController.downloadingList;
        // Both row sources are loaded before initView: the adapter wraps downloadInfos, and
        // initView and initListener read both list sizes.
        downloadInfos.clear();
        setCCData(); //初始化云课堂 ↓
        setPolyvData();//初始化保利威视 ↓
        initView();
        initListener();
        // Downloaders are rebuilt last, after the list and its listeners exist.
        initPolyvDownloader();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_have_downloaded;
    }

    /**
     * Mirrors setPauseState: a stored false gives an unchecked box with the pause-all label, and a
     * stored true gives a checked box with the start-all label.
     */
    public void initAllPause() {
        boolean needShow = (boolean) SPUtil.get(DOWNLOADING_STATE, false);
        if (!needShow) {
            cbStartOrPause.setChecked(false);
            cbStartOrPause.setText(getString(R.string.mine_str_all_pause_download));
            Log.e(TAG, "全部暂停");
        } else {
            cbStartOrPause.setChecked(true);
            cbStartOrPause.setText(getString(R.string.mine_str_all_start_download));
            Log.e(TAG, "全部开始");
        }
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // The adapter must exist before setEmptyView, which installs the empty view on it.
        mAdapter = getAdapter();
        setRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyView();
        // The long press hands the host the row at the adapter position. The event is consumed
        // (returns true) even when no listener is set.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (mListener != null) {
                List<DownloaderWrapper> list = mAdapter.getData();
                DownloaderWrapper downloaderWrapper = list.get(position);
                mListener.onLongItem(downloaderWrapper, position);
            }
            return true;
        });
        // With no rows from either source, the stored toggle state is removed, so the next
        // initAllPause falls back to false (unchecked); otherwise the box is restored now.
        if (downloadedInfoList.size() == 0 && polyvDownloadInfoList.size() == 0) {
            SPUtil.remove("share_data", DOWNLOADING_STATE);
        } else {
            initAllPause();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Only a host context that implements OnLongItemListener becomes the long-press receiver;
        // otherwise mListener stays null.
        super.onAttach(context);
        if (context instanceof OnLongItemListener) {
            mListener = (OnLongItemListener) context;
        }
    }

    @Override
    public void onPause() {
        // Detaching here limits observer registration to the time between onResume and onPause.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The count is taken before attaching, so setNewData can later lower it from this starting
        // point.
        downloadingCount = DownloadController.downloadingList.size();
        DownloadController.attach(this);
        super.onResume();
    }


    /**
     * Tells the controller to delete its entry at position, then deletes the video file named
     * after the DownloadInfo title. It looks for the .mp4 file first and falls back to .pcm.
     * Returns true only when a file existed and was deleted. position is used both as the
     * controller index and as the list index, which match for source-1 rows because they come
     * first.
     */
    public boolean removeVideoFile(DownloaderWrapper downloaderWrapper, final int position) {
        DownloadController.deleteDownloadingInfo(position);
        String videoId = downloaderWrapper.getDownloadInfo().getTitle();
        boolean isDelete = false;
        // From Android Q on, the file sits in the app-specific external files directory; before Q
        // it sits in a folder on shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String ccPath = App.getContext().getExternalFilesDir("ZZYKDownload") + File.separator + videoId + ".mp4";
            String ccPCMPath = App.getContext().getExternalFilesDir("ZZYKDownload") + File.separator + videoId + ".pcm";
            File videoFile = new File(ccPath);
            if (!videoFile.exists()) {
                videoFile = new File(ccPCMPath);
            }
            if (videoFile.exists()) {
                isDelete = videoFile.delete();
            }
        } else {
            String ccPath = Environment.getExternalStorageDirectory() + "/ZZYKDownload/" + videoId + ".mp4";
            String ccPCMPath = Environment.getExternalStorageDirectory() + "/ZZYKDownload/" + videoId + ".pcm";
            File videoFile = new File(ccPath);
            if (!videoFile.exists()) {
                videoFile = new File(ccPCMPath);
            }
            if (videoFile.exists()) {
                isDelete = videoFile.delete();
            }
        }
        // The row removal runs on the UI thread. Once the list is empty, a preferences flag
        // records that all data was deleted.
        getActivity().runOnUiThread(() -> {
            if (downloadInfos.size() > 0) {
                downloadInfos.remove(position);
            }
            if (downloadInfos.size() == 0) {
                SPUtil.put("delete_all_data_flag", true);
            }
        });
        return isDelete;

    }

    public void setDownloadListener(PolyvDownloader downloader, PolyvDownloadInfo polyvDownloadInfo, int position, ProgressBar progressBar, TextView tvDownloadedStatus, TextView tvDownloadedProgress) {
        // Four listeners are set: speed, progress, start and waiting. Each holds the row's views,
        // and three of them hold the position used to check visibility.
        downloader.setPolyvDownloadSpeedListener(new MyDownloaderSpeedListener(tvDownloadedStatus));
        downloader.setPolyvDownloadProressListener2(new MyDownloadListener(mRecyclerView, tvDownloadedProgress, progressBar, polyvDownloadInfo, position));
        downloader.setPolyvDownloadStartListener2(new MyDownloaderStartListener(mRecyclerView, tvDownloadedStatus, position));
        downloader.setPolyvDownloadWaitingListener(new MyDownloaderWaitingListener(mRecyclerView, tvDownloadedStatus, position));
    }

    /**
     * 设置空页面
     */
    public void setEmptyView() {
        // Inflated against the RecyclerView as parent but not attached to it; the adapter shows
        // this view when its data is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_download_empty, mRecyclerView, false);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.course_no_data_list);
        textView.setText(getString(R.string.mine_str_no_download));
        mAdapter.setEmptyView(emptyView);
    }


    /**
     * Checked pauses everything: each controller index goes to pauseAllDownload, the Polyv manager
     * runs stopAll, and isPause blocks reloads. Unchecked starts everything again and clears
     * isPause. If both lists are empty, isPause, the label and the stored state are all left
     * unchanged, and only updateListView runs.
     */
    public void setPauseState(boolean checked) {
        if (checked) {
            for (int i = 0; i < downloadedInfoList.size(); i++) {
                DownloadController.pauseAllDownload(i);
                isPause = true;
            }
            if (polyvDownloadInfoList.size() > 0) {
                isPause = true;
                PolyvDownloaderManager.stopAll();
            }
            if (downloadedInfoList.size() > 0 || polyvDownloadInfoList.size() > 0) {
                cbStartOrPause.setText(getString(R.string.mine_str_all_start_download));
                SPUtil.put(DOWNLOADING_STATE, true);
                LogUtil.e(TAG, getString(R.string.mine_str_all_start_download));
            }
        } else {
            for (int i = 0; i < downloadedInfoList.size(); i++) {
                isPause = false;
                DownloadController.startAllDownload(i);
            }
            if (polyvDownloadInfoList.size() > 0) {
                isPause = false;
                PolyvDownloaderManager.startAll(getContext());
            }
            if (downloadedInfoList.size() > 0 || polyvDownloadInfoList.size() > 0) {
                cbStartOrPause.setText(getString(R.string.mine_str_all_pause_download));
                SPUtil.put(DOWNLOADING_STATE, false);
                LogUtil.e(DOWNLOADING_STATE, getString(R.string.mine_str_all_pause_download));
            }
        }
        updateListView();
    }

    /**
     * 设置 RecyclerView
     */
    public void setRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setHasFixedSize(true);
        // The list uses RecyclerViewNoBugLinearLayoutManager for its layout.
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
    }


    /**
     * For the older "downloading" screen (DownLoadingActivity): its rows, choosing all or none,
     * the manage mode and deleting the chosen rows.
     */
    public List<DownloaderWrapper> getDownloadInfos() {
        // Returns the adapter's backing list itself, so changes made by the caller show up in the
        // list after a notify.
        return downloadInfos;
    }

    public void onAllChangeClick(boolean choose) {
        // Sets the flag on every row and redraws. Only Polyv rows have their flag copied over
        // explicitly when setNewData rebuilds the list.
        for (DownloaderWrapper wrapper : downloadInfos) {
            wrapper.getDownloadInfo().setChoose(choose);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onAllChangeClickItem(boolean choose) {
        onAllChangeClick(choose);
    }

    public void showDeleteVideo(String status) {
        // The status argument is not read; the method only redraws the rows.
        mAdapter.notifyDataSetChanged();
    }

    public void onDeleteVideoClick() {
        // Runs backward so that removing row i leaves the lower indexes valid: with rows 1 and 3
        // chosen, 3 is removed first, then 1.
        for (int i = downloadInfos.size() - 1; i >= 0; i--) {
            if (downloadInfos.get(i).getDownloadInfo().isChoose()) {
                toDeleteDownloadingVideo(downloadInfos.get(i), i);
            }
        }
    }

    /**
     * Source 1 goes through file removal and source 2 through Polyv deletion; a false result shows
     * a failure toast on the UI thread. The list removal inside those calls runs before the notify
     * below, because runOnUiThread runs the action at once on the UI thread and otherwise queues
     * it in order.
     */
    public void toDeleteDownloadingVideo(DownloaderWrapper downloaderWrapper, int position) {
        if (downloaderWrapper.getDownloadInfo().getVideoSource() == 1) {
            if (!removeVideoFile(downloaderWrapper, position)) {
                getActivity().runOnUiThread(() -> showToast(downloaderWrapper.getDownloadInfo().getCourseName() + "删除失败！"));
            }
        } else {
            DownloadInfo downloadInfo = downloaderWrapper.getDownloadInfo();
            if (!delPolyvVideo(downloadInfo, position)) {
                getActivity().runOnUiThread(() -> showToast(downloadInfo.getPolyvDownloadInfo().getTitle() + "删除失败！"));
            }
        }
        getActivity().runOnUiThread(() -> {
            mAdapter.notifyItemRemoved(position);
            mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
            // updateListView then hides the toggle if this was the last row.
            updateListView();
        });
    }


    @Override
    public void update() {
        if (!isPause) {
            getActivity().runOnUiThread(() -> setNewData());
        }
    }


    /**
     * Shows the waiting label when Polyv queues the task. The RecyclerView is held weakly so this
     * listener does not keep it alive.
     */
    private class MyDownloaderWaitingListener implements IPolyvDownloaderWaitingListener {

        private WeakReference<RecyclerView> recyclerViewRef;
        private TextView mTvSuspend;
        private int position;

        MyDownloaderWaitingListener(RecyclerView recyclerView, TextView textView, int position) {
            recyclerViewRef = new WeakReference<>(recyclerView);
            this.mTvSuspend = textView;
            this.position = position;
        }

        /**
         * Returns false when the RecyclerView is gone or has no attached child at the captured
         * index. getChildAt counts attached child views, not adapter positions.
         */
        private boolean canUpdateView() {
            RecyclerView recyclerView = recyclerViewRef.get();
            if (recyclerView == null) {
                return false;
            }

            //if views are not on the page then it's 'unnecessary' to update.
            if (recyclerView.getChildAt(position) == null) {
                return false;
            }

            return true;
        }

        @Override
        public void onEnterWaiting() {
            if (!canUpdateView()) {
                return;
            }

            mTvSuspend.setText(WAITED);
            // Marks the label as selected when it is set to the waiting text.
            mTvSuspend.setSelected(true);
        }
    }

    /**
     * Writes the speed in bytes per second through formatShortFileSize; unlike the other
     * listeners, it does no visibility check.
     */
    private class MyDownloaderSpeedListener implements IPolyvDownloaderSpeedListener {

        private TextView mTvSuspend;

        MyDownloaderSpeedListener(TextView textView) {
            this.mTvSuspend = textView;
        }

        @Override
        public void onSpeed(int speed) {
            mTvSuspend.setText(Formatter.formatShortFileSize(mTvSuspend.getContext(), speed) + "/S");
        }
    }

    /**
     * Tracks one Polyv task: it keeps the record and the database in step with each callback,
     * updates the row while it is visible, and removes the row when the task finishes.
     */
    private class MyDownloadListener implements IPolyvDownloaderProgressListener2 {

        private ProgressBar mProgressBar;
        private TextView mTvProgress;
        private PolyvDownloadInfo downloadInfo;
        private int position;
        /**
         * The last reported total, kept so onDownloadSuccess can mark the record complete.
         */
        private long total;

        private WeakReference<RecyclerView> recyclerViewRef;

        MyDownloadListener(RecyclerView recyclerView, TextView mTvProgress, ProgressBar progressBar, PolyvDownloadInfo downloadInfo, int position) {
            this.recyclerViewRef = new WeakReference<>(recyclerView);
            this.mProgressBar = progressBar;
            this.downloadInfo = downloadInfo;
            this.mTvProgress = mTvProgress;
            this.position = position;
        }

        private boolean canUpdateView() {
            RecyclerView recyclerView = recyclerViewRef.get();
            if (recyclerView == null) {
                return false;
            }

            //if views are not on the page then it's 'unnecessary' to update.
            if (recyclerView.getChildAt(position) == null) {
                return false;
            }

            return true;
        }

        @Override
        public void onDownload(long current, long total) {
            // The record and the database are updated before the visibility check, so progress is
            // saved even while the row is off screen; getTask reads these values at the next
            // reload.
            this.total = total;
            this.downloadInfo.setPercent(current);
            this.downloadInfo.setTotal(total);
            downloadSQLiteHelper.update(downloadInfo, current, total);

            if (!canUpdateView()) {
                return;
            }

            // Integer division truncates, so 99.6% of bytes shows as 99 and only current == total
            // shows 100. A callback with total 0 leaves the views as they are; the database row is
            // already written above, before this point.
            if (total == 0) {
                return;
            }
            int progress = (int) (100 * current / total);
            Log.e("PRO_D", "-------------------" + progress);
            // The bar never moves backward: with the bar at 60 and a computed 58, it stays at 60%.
            if (progress < mProgressBar.getProgress()) {
                mProgressBar.setProgress(mProgressBar.getProgress());
                mTvProgress.setText(mProgressBar.getProgress() + "%");
            } else {
                // Only an exact byte match counts as finished. The record is posted on EventBus,
                // then the row is removed and the list redrawn.
                if (current == total) {
                    mProgressBar.setProgress(100);
                    mTvProgress.setText("100%");
                    EventBus.getDefault().post(downloadInfo);
                    // The row is found by its vid, bitrate and file type rather than by the
                    // position captured when it was bound, so earlier removals do not matter.
                    removePolyvItem(downloadInfo);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mProgressBar.setProgress(progress);
                    mTvProgress.setText(progress + "%");
                }
            }
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            if (!canUpdateView()) {
                return;
            }

            // The task number is the captured position plus one. The message is only logged.
            String title = "第" + (position + 1) + "个任务";
            //可根据错误类型进行提示
            String message = title + PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.getType(), downloadInfo.getFileType());
            LogUtil.v(message + "(error code " + errorReason.getType().getCode() + ")");
        }

        @Override
        public void onDownloadSuccess(int speed) {
            // With total 0 it stores 1 of 1, so getTask computes 100 and leaves the task out at
            // the next reload.
            if (total == 0) {
                total = 1;
            }
            downloadInfo.setPercent(total);
            downloadInfo.setTotal(total);
            downloadSQLiteHelper.update(downloadInfo, total, total);
            EventBus.getDefault().post(downloadInfo);
            // Same removal as in onDownload; when both run for one task the second finds nothing
            // to remove.
            removePolyvItem(downloadInfo);
            mAdapter.notifyDataSetChanged();
            // Runs without a visibility check and hides the toggle once the last row is gone.
            if (downloadInfos.size() == 0) {
                cbStartOrPause.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a fixed zero-speed label when the task starts, until the speed listener reports a real
     * value.
     */
    private class MyDownloaderStartListener implements IPolyvDownloaderStartListener2 {

        private WeakReference<RecyclerView> recyclerViewRef;
        private TextView mTvSuspend;
        private int position;

        MyDownloaderStartListener(RecyclerView recyclerView, TextView textView, int position) {
            this.recyclerViewRef = new WeakReference<>(recyclerView);
            this.mTvSuspend = textView;
            this.position = position;
        }

        private boolean canUpdateView() {
            RecyclerView recyclerView = recyclerViewRef.get();
            if (recyclerView == null) {
                return false;
            }

            //if views are not on the page then it's 'unnecessary' to update.
            if (recyclerView.getChildAt(position) == null) {
                return false;
            }

            return true;
        }

        @Override
        public void onStart() {
            if (!canUpdateView()) {
                return;
            }

            mTvSuspend.setText("0MB/S");
        }
    }

    /**
     * Implemented by the host activity, which gets the long-pressed wrapper and its adapter
     * position.
     */
    public interface OnLongItemListener {
        void onLongItem(DownloaderWrapper downloaderWrapper, int position);
    }

}
