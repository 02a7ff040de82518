/*
 * Shows finished video downloads from two sources: CC entries held in
 * DownloadController.downloadedList and completed Polyv rows read through
 * PolyvDownloadSQLiteHelper. Both are grouped into DownloadFinishBean course groups, each holding
 * ChapterChildBean lessons. init sets up the recycler view, then initPolyvData clears and rebuilds
 * downloadInfos (CC first, then Polyv), and only after that is the adapter attached. EventBus
 * finish events append single lessons to the same list and delete events remove them, each change
 * being shown by notifying the adapter. The download metadata is a DownloadParams JSON string kept
 * in the CC expire-time field or the Polyv title field.
 */
package com.ixratia.elearning.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloaderWrapper;
import com.ixratia.elearning.cc.ccplay.model.DownloadInfo;
import com.ixratia.elearning.cc.ccplay.util.DataSet;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.event.DeleteLocalVideoEvent;
import com.ixratia.elearning.event.DeleteSuccessEvent;
import com.ixratia.elearning.home.activity.LocalVideoPlayActivity;
import com.ixratia.elearning.home.bean.DownloadParams;
import com.ixratia.elearning.mine.adaper.DownloadedViewAdapter;
import com.ixratia.elearning.mine.bean.DownloadFinishBean;
import com.ixratia.elearning.model.mine.DownloadedView;
import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo;
import com.ixratia.elearning.polyv.database.PolyvDownloadSQLiteHelper;
import com.ixratia.elearning.presenters.mine.DownloadedPresenter;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.google.gson.Gson;
import com.hty.common_lib.base.fragment.BaseMvpFragment;
import com.hty.common_lib.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Describe: 已下载界面
 */

public class DownloadedFragment extends BaseMvpFragment<DownloadedPresenter> implements DownloadController.Observer, DownloadedView {

    @BindView(R.id.lv_download)
    RecyclerView lvDownload;
    private DownloadedViewAdapter videoListViewAdapter;
    /**
     * Same list object as DownloadController.downloadedList, so the removals in onDeleteVideoClick
     * also change the controller's list.
     */
    private List<DownloaderWrapper> downloadedInfoList = DownloadController.downloadedList;
    /**
     * Holds only completed Polyv rows, filled by initPolyvData through getTask; onDeleteVideoClick
     * searches it for the files to delete.
     */
    private List<PolyvDownloadInfo> polyvDownloadInfoList;
    /**
     * Course groups shown by the adapter. A lesson joins an existing group when contains finds an
     * equal DownloadFinishBean, so grouping follows that class's equals over the fields set on the
     * fresh group.
     */
    private List<DownloadFinishBean> downloadInfos = new ArrayList<>();


    public static DownloadedFragment newInstance() {
        Bundle args = new Bundle();
        DownloadedFragment fragment = new DownloadedFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {

    }

    /**
     * Order matters: downloadInfos is filled before initAdapter creates videoListViewAdapter, and
     * the event handlers and refreshAdapterAndView all use that adapter, so they rely on init
     * having run.
     */
    @Override
    protected void init() {
        setRecyclerView();
        initPolyvData();
        initAdapter();
        initListener();
    }

    @Override
    public void update() {

    }

    /**
     * Handles a finished CC download by reading DownloadParams JSON from the expire-time field and
     * appending the lesson to its course group or starting a new group. When both the course id
     * and the lesson id are non-empty, it reports the download through presenter.downloadFlag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(DownloadInfo aliDownloadInfo) {
        String json = aliDownloadInfo.getExpireTime();
        DownloadParams aliparam = new Gson().fromJson(json, DownloadParams.class);

        DownloadFinishBean polvData = new DownloadFinishBean();
        polvData.setProductId(aliparam.getProductId());
        polvData.setProductName(aliparam.getProductName());
        polvData.setCourseId(aliDownloadInfo.getCourseId());
        polvData.setCourseName(aliDownloadInfo.getCourseName());
        polvData.setImageUrl(aliDownloadInfo.getCourseImg());
        polvData.setVideoType(aliparam.getVideoType());
        // The fresh group object only serves as the lookup key here; when an equal group exists,
        // the lesson goes into that group and this object is dropped.
        if (downloadInfos.contains(polvData)) {
            DownloadFinishBean.ChapterChildBean childBean = new DownloadFinishBean.ChapterChildBean();
            setCCBean(aliDownloadInfo, aliparam, childBean);
            downloadInfos.get(downloadInfos.indexOf(polvData)).getList().add(childBean);
        } else {
            List<DownloadFinishBean.ChapterChildBean> list = new ArrayList<>();
            DownloadFinishBean.ChapterChildBean childBean = new DownloadFinishBean.ChapterChildBean();
            setCCBean(aliDownloadInfo, aliparam, childBean);
            list.add(childBean);
            polvData.setList(list);
            downloadInfos.add(polvData);
        }
        videoListViewAdapter.notifyDataSetChanged();
        lvDownload.invalidate();
        if (StringUtil.isNotEmpty(aliDownloadInfo.getCourseId()) && StringUtil.isNotEmpty(aliDownloadInfo.getLessonId())) {
            presenter.downloadFlag(presenter.getParams(aliDownloadInfo.getCourseId(), aliDownloadInfo.getLessonId(), aliparam.getDuration()));
        }
    }

    /**
     * Handles a finished Polyv download the same way as the CC handler. Here the JSON comes from
     * the title, and course id, course name and lesson id are taken from DownloadParams rather
     * than from the download record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(PolyvDownloadInfo polvDownloadInfo) {
        String json = polvDownloadInfo.getTitle();
        DownloadParams downloadParams = new Gson().fromJson(json, DownloadParams.class);

        DownloadFinishBean polvData = new DownloadFinishBean();
        polvData.setProductId(downloadParams.getProductId());
        polvData.setProductName(downloadParams.getProductName());
        polvData.setCourseId(downloadParams.getCourseId());
        polvData.setCourseName(downloadParams.getCourseName());
        polvData.setImageUrl(polvDownloadInfo.getFirstImg());
        polvData.setVideoType(downloadParams.getVideoType());
        if (downloadInfos.contains(polvData)) {
            DownloadFinishBean.ChapterChildBean childBean = new DownloadFinishBean.ChapterChildBean();
            setPolyvBean(polvDownloadInfo, downloadParams, childBean);
            downloadInfos.get(downloadInfos.indexOf(polvData)).getList().add(childBean);
        } else {
            List<DownloadFinishBean.ChapterChildBean> list = new ArrayList<>();
            DownloadFinishBean.ChapterChildBean childBean = new DownloadFinishBean.ChapterChildBean();
            setPolyvBean(polvDownloadInfo, downloadParams, childBean);
            list.add(childBean);
            polvData.setList(list);
            downloadInfos.add(polvData);
        }


        videoListViewAdapter.notifyDataSetChanged();
        lvDownload.invalidate();
        if (StringUtil.isNotEmpty(downloadParams.getCourseId()) && StringUtil.isNotEmpty(downloadParams.getChildId())) {
            // 时长可能带小数部分，只取整数部分
            String duration = polvDownloadInfo.getDuration();
            // Example: "125.7" gives 125 seconds; "90" gives 90.
            long seconds = Long.parseLong(duration.contains(".") ? duration.substring(0, duration.indexOf(".")) : duration);
            presenter.downloadFlag(presenter.getParams(downloadParams.getCourseId(), downloadParams.getChildId(), seconds));
        }
    }

    /**
     * Removes the lesson whose video id equals the event's vid. Both loops run backwards so a
     * removal never shifts entries still to be visited. The break stops after the first match in a
     * group, so at most one lesson per group goes, and a group left empty is removed. Any
     * exception is printed and the list is still refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(DeleteLocalVideoEvent deleteLocalVideoEvent) {
        try {
            for (int i = downloadInfos.size() - 1; i >= 0; i--) {
                DownloadFinishBean infoBean = downloadInfos.get(i);
                for (int j = infoBean.getList().size() - 1; j >= 0; j--) {
                    DownloadFinishBean.ChapterChildBean childBean = infoBean.getList().get(j);
                    if (StringUtil.equals(deleteLocalVideoEvent.getVid(), childBean.getVideoId())) {
                        downloadInfos.get(i).getList().remove(j);
                        if (downloadInfos.get(i).getList().isEmpty()) {
                            downloadInfos.remove(i);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshAdapterAndView();
    }

    /**
     * For the older "my downloads" screen (MineDownLoadActivity): its course groups, choosing all
     * or none, the manage mode and deleting the chosen groups.
     */
    public List<DownloadFinishBean> getDownloadInfos() {
        return downloadInfos;
    }

    /**
     * Marks every group chosen or not chosen; onDeleteVideoClick deletes only the chosen groups.
     */
    public void onAllChangeClick(boolean choose) {
        for (DownloadFinishBean bean : downloadInfos) {
            bean.setChoose(choose);
        }
        refreshAdapterAndView();
    }

    /**
     * Same as onAllChangeClick.
     */
    public void onAllChangeClickItem(boolean choose) {
        onAllChangeClick(choose);
    }

    /**
     * The status argument is ignored; this only redraws the list.
     */
    public void showDeleteVideo(String status) {
        refreshAdapterAndView();
    }

    /**
     * Deletes every lesson of the chosen groups: Polyv files and rows, CC entries; then reloads.
     */
    public void onDeleteVideoClick() {
        PolyvDownloadSQLiteHelper helper = PolyvDownloadSQLiteHelper.getInstance(getContext());
        for (DownloadFinishBean bean : downloadInfos) {
            if (!bean.isChoose()) continue;
            for (DownloadFinishBean.ChapterChildBean child : bean.getList()) {
                // Polyv lessons match by exact vid; the local file returned by clearPolyvDownload
                // is deleted first, then the database row.
                for (PolyvDownloadInfo info : polyvDownloadInfoList) {
                    if (StringUtil.equals(info.getVid(), child.getVideoId())) {
                        PolyvDownloaderManager.clearPolyvDownload(info.getVid(), info.getBitrate(), info.getFileType()).delete();
                        helper.delete(info);
                    }
                }
                // CC entries match by prefix because a stored CC video id may carry a
                // '%'-separated second part that setCCBean strips; e.g. a stored "abc%xyz" matches
                // lesson id "abc". The loop runs backwards so removing entries keeps the remaining
                // indices valid.
                for (int i = downloadedInfoList.size() - 1; i >= 0; i--) {
                    DownloadInfo info = downloadedInfoList.get(i).getDownloadInfo();
                    if (info.getVideoId().startsWith(child.getVideoId())) {
                        DataSet.removeDownloadInfo(info.getTitle());
                        downloadedInfoList.remove(i);
                    }
                }
            }
        }
        // Rebuilds polyvDownloadInfoList and downloadInfos from the database and the shortened CC
        // list, so the deleted groups disappear from the screen.
        initPolyvData();
        refreshAdapterAndView();
        EventBus.getDefault().post(new DeleteSuccessEvent());
    }

    /**
     * 刷新列表
     */
    private void refreshAdapterAndView() {
        videoListViewAdapter.notifyDataSetChanged();
        lvDownload.invalidate();
    }


    /**
     * Stops DownloadController callbacks while the fragment is paused; onResume attaches it again.
     */
    @Override
    public void onPause() {
        DownloadController.detach(this);
        super.onPause();
    }

    /**
     * 通过附属注册监听
     */
    @Override
    public void onResume() {
        super.onResume();
        DownloadController.attach(this);
    }


    private void initAdapter() {
        videoListViewAdapter = new DownloadedViewAdapter();
        lvDownload.setAdapter(videoListViewAdapter);
        setEmptyView();
        videoListViewAdapter.setNewData(downloadInfos);
    }

    private void initListener() {
        // Opens the player for the whole course group at the tapped position, not a single lesson.
        videoListViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownloadFinishBean polyvData = videoListViewAdapter.getData().get(position);
            toPlayLocalVideo(polyvData);
        });
    }

    /**
     * The group travels as the "video_package_data" extra, so DownloadFinishBean has to be
     * Serializable or Parcelable for this putExtra call.
     */
    private void toPlayLocalVideo(DownloadFinishBean videoSubBean) {
        startActivity(new Intent(context, LocalVideoPlayActivity.class)
                .putExtra("video_package_data", videoSubBean));
    }

    /**
     * 按下载进度筛选任务，flag为true时返回已完成的，否则返回未完成的
     */
    private List<PolyvDownloadInfo> getTask(List<PolyvDownloadInfo> allList, boolean flag) {
        if (allList == null) {
            return null;
        }

        List<PolyvDownloadInfo> downlist = new ArrayList<PolyvDownloadInfo>();
        for (PolyvDownloadInfo sqlinfo : allList) {

            // percent is (getPercent * 100) / getTotal in integer division; e.g. 1024 of 1024
            // gives 100 and counts as finished, while 1023 of 1024 gives 99. A total of 0 leaves
            // percent at 0, so such rows count as unfinished.
            long total = sqlinfo.getPercent();
            long size = sqlinfo.getTotal();
            int percent = 0;
            if (size != 0) {
                percent = (int) ((total * 100) / size);
            }

            if (percent == 100) {
                if (flag) {
                    downlist.add(sqlinfo);
                }
            } else {
                if (!flag) {
                    downlist.add(sqlinfo);
                }
            }
        }
        return downlist;
    }

    /**
     * Reloads everything: it keeps only completed Polyv rows, clears downloadInfos, then refills
     * it with CC groups before Polyv groups. When a CC lesson and a Polyv lesson fall into an
     * equal group they share one entry, and the group keeps the image of whichever was added
     * first.
     */
    private void initPolyvData() {
        PolyvDownloadSQLiteHelper  mPolvDownloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getContext());
        polyvDownloadInfoList = new ArrayList<PolyvDownloadInfo>();
        List<PolyvDownloadInfo> downloadInfolist = mPolvDownloadSQLiteHelper.getAll();
        polyvDownloadInfoList.addAll(getTask(downloadInfolist,true));
        downloadInfos.clear();
        setCCData();
        setPolyvData();
    }


    /**
     * Builds groups from every CC entry in the controller list. An expire-time string containing
     * "$$" is not parsed, and blank DownloadParams are used instead, so such entries group only by
     * the CC course fields. An exception stops the loop and leaves the groups built so far.
     */
    private void setCCData() {

        try {
            for (DownloaderWrapper downloadWrapper:downloadedInfoList) {
                DownloadInfo downloadInfo=downloadWrapper.getDownloadInfo();
                String json = downloadInfo.getExpireTime();

                DownloadParams params;
                if (!json.contains("$$")) {
                    params = new Gson().fromJson(json, DownloadParams.class);
                } else {
                    params = new DownloadParams("", "", 0, "", "", "", 0L, "");
                }
                DownloadFinishBean polvData = new DownloadFinishBean();
                polvData.setProductId(params.getProductId());
                polvData.setProductName(params.getProductName());
                polvData.setCourseId(downloadInfo.getCourseId());
                polvData.setCourseName(downloadInfo.getCourseName());
                polvData.setImageUrl(downloadInfo.getCourseImg());
                polvData.setVideoType(params.getVideoType());
                if (downloadInfos.contains(polvData)) {
                    DownloadFinishBean.ChapterChildBean childBean = new DownloadFinishBean.ChapterChildBean();
                    setCCBean(downloadInfo, params, childBean);
                    downloadInfos.get(downloadInfos.indexOf(polvData)).getList().add(childBean);
                } else {
                    List<DownloadFinishBean.ChapterChildBean> list = new ArrayList<>();
                    DownloadFinishBean.ChapterChildBean childBean = new DownloadFinishBean.ChapterChildBean();
                    setCCBean(downloadInfo, params, childBean);
                    list.add(childBean);
                    polvData.setList(list);
                    downloadInfos.add(polvData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills a CC lesson with video source 1. A video id that splits on '%' into two or more parts
     * stores the first part as video id and the second as CC id; e.g. "abc%xyz" gives video id
     * "abc" and CC id "xyz". A single part keeps the whole id.
     */
    private void setCCBean(DownloadInfo info, DownloadParams params, DownloadFinishBean.ChapterChildBean childBean) {
        childBean.setVideoSource(1);
        childBean.setChapterId(params.getChapterId());
        childBean.setChapterName(params.getChapterName());
        childBean.setChildId(info.getLessonId());
        childBean.setChildName(params.getChildName());
        String[] ids = getAllName(info.getVideoId());
        if (ids.length > 1) {
            childBean.setVideoId(ids[0]);
            childBean.setCcId(ids[1]);
        } else if (ids.length == 1) {
            childBean.setVideoId(info.getVideoId());
        }
        childBean.setBitrate(info.getBitrate());
        childBean.setFileType(info.getFileType());
        childBean.setDuration(params.getDuration());
        childBean.setExpireTime(params.getExpireTime());
    }


    /**
     * Same grouping for completed Polyv rows. A title containing '$' or '#' is not parsed, and
     * blank DownloadParams are used instead. An exception stops the loop.
     */
    private void setPolyvData() {
        try {
            for (PolyvDownloadInfo polvDownloadInfo : polyvDownloadInfoList) {
                String json = polvDownloadInfo.getTitle();
                DownloadParams downloadParams;
                if (!json.contains("$") && !json.contains("#")) {
                    downloadParams = new Gson().fromJson(json, DownloadParams.class);
                } else {
                    downloadParams = new DownloadParams("", "", "", "", 0, "", "", "", "", "");
                }
                DownloadFinishBean polvData = new DownloadFinishBean();
                polvData.setProductId(downloadParams.getProductId());
                polvData.setProductName(downloadParams.getProductName());
                polvData.setCourseId(downloadParams.getCourseId());
                polvData.setCourseName(downloadParams.getCourseName());
                polvData.setImageUrl(polvDownloadInfo.getFirstImg());
                polvData.setVideoType(downloadParams.getVideoType());
                if (downloadInfos.contains(polvData)) {
                    DownloadFinishBean.ChapterChildBean childBean = new DownloadFinishBean.ChapterChildBean();
                    setPolyvBean(polvDownloadInfo, downloadParams, childBean);
                    downloadInfos.get(downloadInfos.indexOf(polvData)).getList().add(childBean);
                } else {
                    List<DownloadFinishBean.ChapterChildBean> list = new ArrayList<>();
                    DownloadFinishBean.ChapterChildBean childBean = new DownloadFinishBean.ChapterChildBean();
                    setPolyvBean(polvDownloadInfo, downloadParams, childBean);
                    list.add(childBean);
                    polvData.setList(list);
                    downloadInfos.add(polvData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses video source 2. The duration comes from the Polyv row rather than the params and is cut
     * at the decimal point, so "61.5" gives 61.
     */
    private void setPolyvBean(PolyvDownloadInfo polvDownloadInfo, DownloadParams downloadParams, DownloadFinishBean.ChapterChildBean childBean) {
        childBean.setVideoSource(2);
        childBean.setChapterId(downloadParams.getChapterId());
        childBean.setChapterName(downloadParams.getChapterName());
        childBean.setChildId(downloadParams.getChildId());
        childBean.setChildName(downloadParams.getChildName());
        childBean.setVideoId(polvDownloadInfo.getVid());
        childBean.setBitrate(polvDownloadInfo.getBitrate());
        childBean.setFileType(polvDownloadInfo.getFileType());
        String str = polvDownloadInfo.getDuration();
        if (str.contains(".")) {
            childBean.setDuration(Long.parseLong(str.substring(0, str.indexOf("."))));
        } else {
            childBean.setDuration(Long.parseLong(str));
        }
        childBean.setExpireTime(downloadParams.getExpireTime());
    }

    private String[] getAllName(String videoId) {
        return videoId.split("%");
    }


    /**
     * Observer callback from DownloadController; it only logs, and list changes arrive through the
     * EventBus handlers.
     */
    @Override
    public void onDownloadedSuccess(@NotNull Object t) {
        LogUtil.e("TAG", "=======DOWNLOAD_SUCCESS========");
    }

    /**
     * The empty view is inflated against lvDownload without being attached, and the adapter shows
     * it while it has no rows.
     */
    public void setEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_download_empty, lvDownload, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.course_no_data_list);
        tvEmpty.setText(getString(R.string.mine_str_no_download));
        videoListViewAdapter.setEmptyView(emptyView);
    }

    /**
     * Change animations are off so notifyDataSetChanged redraws rows without a cross-fade. The
     * cast holds for RecyclerView's default item animator, which extends SimpleItemAnimator.
     */
    public void setRecyclerView() {
        lvDownload.setNestedScrollingEnabled(false);
        lvDownload.setHasFixedSize(true);
        ((SimpleItemAnimator) lvDownload.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lvDownload.setLayoutManager(layoutManager);
    }

    @Override
    protected DownloadedPresenter initPresenter() {
        return new DownloadedPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_download;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

    }
}
