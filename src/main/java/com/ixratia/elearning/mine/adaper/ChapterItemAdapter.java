/*
 * Binds an expandable list of course chapters (groups) and their lessons (children), and overlays
 * each purchased lesson row with download state from two video download back ends. A child with
 * video source 1 is matched against the static CC downloading and downloaded lists in
 * DownloadController. A child with source 2 is matched against Polyv records read from the SQLite
 * helper, which getTask splits into finished and unfinished. When a row is bound with a matching
 * download in progress, a listener is attached that draws progress on that row's ring and redraws
 * the list when the download ends. gPos and cPos hold the highlighted lesson, set through
 * refreshData or setSelectChildPos, and clicks are forwarded to two optional listeners.
 */
package com.ixratia.elearning.mine.adaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloaderWrapper;
import com.ixratia.elearning.cc.ccplay.model.DownloadInfo;
import com.ixratia.elearning.cc.ccplay.util.DataSet;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.model.Interface.OnItemChildClick;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.mine.listener.OnItemChildDownloadClick;
import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo;
import com.ixratia.elearning.polyv.database.PolyvDownloadSQLiteHelper;
import com.ixratia.elearning.study.bean.Child;
import com.ixratia.elearning.study.bean.CourseChapter;
import com.ixratia.elearning.views.ring.CircleProgress;
import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.SPUtil;
import com.hty.common_lib.utils.ToastUtil;
import com.hty.common_lib.widget.SmallBoldTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Group and child ids are plain positions into mGroup, so every position-based callback indexes
 * the list directly, and a position out of range throws IndexOutOfBoundsException.
 */
public class ChapterItemAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    /**
     * Replaced wholesale by either refreshData overload; each child row reads its lesson through
     * getChildList of the chapter at the group position.
     */
    private List<CourseChapter> mGroup;
    /**
     * Optional; while null, tapping a lesson row does nothing.
     */
    private OnItemChildClick mOnItemClickListener;
    /**
     * Optional; the video download click still runs the login and three-download checks before
     * finding this null and stopping.
     */
    private OnItemChildDownloadClick mOnItemDownloadClickListener;
    /**
     * Position of the highlighted lesson; -1 for both means no row is highlighted, because no real
     * position matches it in getChildView.
     */
    private int gPos = -1, cPos = -1;
    /**
     * Only MyPolyvDownloadListener writes through this field, so when it is null progress is still
     * drawn but never saved; the lookup methods open their own helper through getInstance.
     */
    private final PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    public ChapterItemAdapter(Context context, List<CourseChapter> group, PolyvDownloadSQLiteHelper downloadSQLiteHelper) {
        mContext = context;
        mGroup = group;
        this.downloadSQLiteHelper = downloadSQLiteHelper;
    }

    /**
     * 根据视频的vid查找出缓存中的视频
     *
     * @param vid
     */
    private DownloaderWrapper getCCDownloadData(String vid) {
        // A CC download is identified by the title of its DownloadInfo, which is compared to the
        // child's video id here and in handleProcess; the first match wins and null means this
        // video is not downloading.
        ArrayList<DownloaderWrapper> downloadingData = DownloadController.downloadingList;
        for (int i = 0; i < downloadingData.size(); i++) {
            DownloaderWrapper dataSet = downloadingData.get(i);
            String id = dataSet.getDownloadInfo().getTitle();
            if (id.equals(vid)) {
                return dataSet;
            }
        }
        return null;
    }

    /**
     * 根据视频的vid查找出缓存中的视频
     *
     * @param vid
     */
    private PolyvDownloadInfo getPolyvDownloadData(String vid) {
        // Re-reads every Polyv record on each call and keeps only the unfinished ones through
        // getTask, so this runs one database read per bound source-2 row; the first record with a
        // matching vid is returned, else null.
        List<PolyvDownloadInfo> downloading = getTask(PolyvDownloadSQLiteHelper.getInstance(mContext)
                .getAll(), false);
        for (int i = 0; i < downloading.size(); i++) {
            PolyvDownloadInfo dataSet = downloading.get(i);
            String id = dataSet.getVid();
            if (id.equals(vid)) {
                return dataSet;
            }
        }
        return null;
    }

    /**
     * 判断当前视频是否缓存过
     *
     * @param vid
     */
    private boolean isCCDownloaded(String vid) {
        // Same title-to-vid match as getCCDownloadData, but over the list of finished CC
        // downloads.
        ArrayList<DownloaderWrapper> downloadedData = DownloadController.downloadedList;
        for (int i = 0; i < downloadedData.size(); i++) {
            DownloaderWrapper dataSet = downloadedData.get(i);
            String id = dataSet.getDownloadInfo().getTitle();
            if (vid.equals(id))
                return true;
        }
        return false;
    }

    private boolean isPolyvDownloaded(String vid) {
        // Finished Polyv records are those whose stored percent reaches 100 percent of total in
        // getTask.
        List<PolyvDownloadInfo> task = getTask(PolyvDownloadSQLiteHelper.getInstance(mContext)
                .getAll(), true);
        for (int i = 0; i < task.size(); i++) {
            if (vid.equals(task.get(i).getVid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置cc下载进度，接口回调
     */
    private void setCCDownloadListener(Child child, DownloaderWrapper downloaderWrapper, CircleProgress downloadProgress, ImageView ivItemDownLoad, ImageView ivDownloadPause) {
        DownloadInfo downloadInfo = downloaderWrapper.getDownloadInfo();
        long start = downloadInfo.getStart();
        long end = downloadInfo.getEnd();
        // Percent done, guarded against a zero end; for example start 30 and end 120 give 3000 /
        // 120 = 25.
        int progress = (end == 0) ? 0 : (int) (start * 100 / end);
        downloadProgress.setProgress(progress);
        // Red is the default ring color; only status 300 below switches it to grey.
        downloadProgress.setRingProgressColor(ContextCompat.getColor(mContext, R.color.color_FF2B3C));
        // Status 400 hides both the download icon and the ring, 100 or 200 show the ring alone,
        // 300 shows a grey ring plus the pause overlay, and any other status brings back the
        // download icon.
        if (downloaderWrapper.getStatus() == 400) {
            ivItemDownLoad.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.GONE);
        } else if (downloaderWrapper.getStatus() == 200
                || downloaderWrapper.getStatus() == 100) {
            ivItemDownLoad.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
        } else if (downloaderWrapper.getStatus() == 300) {
            downloadProgress.setRingProgressColor(ContextCompat.getColor(mContext, R.color.color_A3ABB6));
            ivItemDownLoad.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            ivDownloadPause.setVisibility(View.VISIBLE);
        } else {
            ivItemDownLoad.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.GONE);
        }
        // Each bind creates a new listener tied to this row's ring and child and hands it to the
        // shared downloader, so later callbacks draw on whichever row was bound last.
        DownloadListener downloadListener = new MyCCDownloadListener(downloadInfo, downloadProgress, child);
        downloaderWrapper.getDownloader().setDownloadListener(downloadListener);
    }

    /**
     * For purchased rows the download icon shows only while the video is neither fully downloaded
     * nor flagged as downloading on the child; a source other than 1 or 2 leaves the icon as the
     * recycled view last had it.
     */
    private void setDownloadBtnVOrG(Child child, ImageView ivItemDownLoad) {
        if (child.getVideoSource() == 2) {
            if (!isPolyvDownloaded(child.getVideoId())) {
                if (!child.isDownloading()) {
                    ivItemDownLoad.setVisibility(View.VISIBLE);
                } else {
                    ivItemDownLoad.setVisibility(View.GONE);
                }
            } else {
                ivItemDownLoad.setVisibility(View.GONE);
            }
        }
        if (child.getVideoSource() == 1) {
            if (!isCCDownloaded(child.getVideoId())) {
                if (!child.isDownloading()) {
                    ivItemDownLoad.setVisibility(View.VISIBLE);
                } else {
                    ivItemDownLoad.setVisibility(View.GONE);
                }
            } else {
                ivItemDownLoad.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置保利威下载进度，接口回调
     */
    @SuppressLint("WrongConstant")
    private void setPolyvDownloadListener(ImageView ivItemDownLoad, CircleProgress cProgress, PolyvDownloadInfo polyvDownloadInfo, Child child, ImageView ivDownloadPause) {
        String vid = polyvDownloadInfo.getVid();
        int bitrate = polyvDownloadInfo.getBitrate();
        // For Polyv the stored percent field holds the downloaded amount, written from current in
        // onDownload, so it is divided by total; for example 50 of 200 gives 25.
        long fileSize = polyvDownloadInfo.getPercent();
        long total = polyvDownloadInfo.getTotal();
        int fileType = polyvDownloadInfo.getFileType();
        int progress = (total == 0) ? 0 : (int) (fileSize * 100 / total);
        cProgress.setProgress(progress);
        cProgress.setRingProgressColor(ContextCompat.getColor(mContext, R.color.color_FF2B3C));
        // The downloader is looked up by the vid, bitrate and file type triple stored with the
        // record.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate, fileType);
        // Checked in order: complete hides everything, actively downloading or queued shows the
        // red ring, and anything else shows a grey ring with the pause overlay.
        if (progress == 100) {
            ivItemDownLoad.setVisibility(View.GONE);
            cProgress.setVisibility(View.GONE);
        } else if (downloader.isDownloading()) {
            ivItemDownLoad.setVisibility(View.GONE);
            cProgress.setVisibility(View.VISIBLE);
        } else {
            if (PolyvDownloaderManager.isWaitingDownload(vid, bitrate, fileType)) {
                ivItemDownLoad.setVisibility(View.GONE);
                cProgress.setVisibility(View.VISIBLE);
            } else {
                cProgress.setRingProgressColor(ContextCompat.getColor(mContext, R.color.color_A3ABB6));
                ivItemDownLoad.setVisibility(View.GONE);
                cProgress.setVisibility(View.VISIBLE);
                ivDownloadPause.setVisibility(View.VISIBLE);
            }
        }
        // The listener keeps the record and the ring so progress is both persisted and drawn on
        // this row.
        downloader.setPolyvDownloadProressListener2(new MyPolyvDownloadListener(cProgress, polyvDownloadInfo, child));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroup.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With hasStableIds false, the position is enough as an id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ChildViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_child, parent, false);
            holder = new ChildViewHolder();
            holder.vSpace = itemView.findViewById(R.id.v_space);
            holder.ivIsBuy = itemView.findViewById(R.id.ivIsBuy);
            holder.ivFree = itemView.findViewById(R.id.child_item_free);
            holder.tvChild = itemView.findViewById(R.id.child_item_name);
            holder.ivDownloadFile = itemView.findViewById(R.id.ivDownloadFile);
            holder.ivItemDownLoad = itemView.findViewById(R.id.ivItemDownLoad);
            holder.ivDownloadPause = itemView.findViewById(R.id.ivDownloadPause);
            holder.childLayout = itemView.findViewById(R.id.child_onclick_layout);
            holder.downloadProgress = itemView.findViewById(R.id.downloadProgress);
            itemView.setTag(holder);
        } else {
            holder = (ChildViewHolder) itemView.getTag();
        }
        // Final copies so the click lambdas below can capture the holder and view.
        ChildViewHolder finalHolder = holder;
        View finalItemView = itemView;
        Child child = mGroup.get(groupPosition).getChildList().get(childPosition);
        // Pause overlay and ring start hidden and are only turned back on by the download lookups
        // at the end of this method.
        holder.ivDownloadPause.setVisibility(View.GONE);
        holder.downloadProgress.setVisibility(View.GONE);
        holder.tvChild.setText(child.getChildName());
        // The last lesson in a chapter gets a spacer and a 10 dp bottom padding instead of 6 dp,
        // closing off the group visually; the sides stay 12 dp.
        if (isLastChild) {
            holder.vSpace.setVisibility(View.VISIBLE);
            int leftPaddingPx = DisplayUtil.dip2px(12);
            int topPaddingPx = DisplayUtil.dip2px(6);
            int bottomPaddingPx = DisplayUtil.dip2px(10);
            holder.childLayout.setPadding(leftPaddingPx, topPaddingPx, leftPaddingPx, bottomPaddingPx);
        } else {
            holder.vSpace.setVisibility(View.GONE);
            int leftPaddingPx = DisplayUtil.dip2px(12);
            int topPaddingPx = DisplayUtil.dip2px(6);
            holder.childLayout.setPadding(leftPaddingPx, topPaddingPx, leftPaddingPx, topPaddingPx);
        }
        // Only purchased lessons can show download controls; the courseware button appears when
        // the courseware flag is 1, and unpurchased rows show the ivIsBuy marker instead.
        if (child.getBuy()) {
            holder.ivIsBuy.setVisibility(View.GONE);
            setDownloadBtnVOrG(child, holder.ivItemDownLoad);
            if (child.getCoursewareFlag() == 1) {
                holder.ivDownloadFile.setVisibility(View.VISIBLE);
            } else {
                holder.ivDownloadFile.setVisibility(View.GONE);
            }
        } else {
            holder.ivItemDownLoad.setVisibility(View.GONE);
            holder.ivDownloadFile.setVisibility(View.GONE);
            holder.ivIsBuy.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind so they capture this row's child and positions;
        // the chapter id and name are copied onto the child before it is handed out.
        holder.childLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                child.setChapterId(mGroup.get(groupPosition).getChapterId());
                child.setChapterName(mGroup.get(groupPosition).getChapterName());
                mOnItemClickListener.onItemClick(finalItemView, child, groupPosition, childPosition);
            }
        });

        holder.ivItemDownLoad.setOnClickListener(v -> {
            // Login is checked before the download limit, so a logged-out user sees the login
            // dialog even when three downloads are already running.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog((FragmentActivity) mContext);
                return;
            }
            //只能下载三个
            ArrayList<DownloaderWrapper> downloadingList = DownloadController.downloadingList;
            List<PolyvDownloadInfo> task = getTask(PolyvDownloadSQLiteHelper.getInstance(mContext).getAll(), false);
            int sum = downloadingList.size() + task.size();
            if (sum >= 3) {
                ToastUtil.customMsgToastShort(mContext, mContext.getString(R.string.common_str_download_max_num));
                return;
            }
            if (mOnItemDownloadClickListener != null) {
                child.setChapterId(mGroup.get(groupPosition).getChapterId());
                child.setChapterName(mGroup.get(groupPosition).getChapterName());
                mOnItemDownloadClickListener.onVideoDownloadClick(finalHolder.ivItemDownLoad, child);
            }
        });

        holder.ivDownloadFile.setOnClickListener(v -> {
            if (mOnItemDownloadClickListener != null) {
                child.setChapterId(mGroup.get(groupPosition).getChapterId());
                child.setChapterName(mGroup.get(groupPosition).getChapterName());
                mOnItemDownloadClickListener.onFileDownloadClick(finalHolder.ivDownloadFile, child);
            }
        });

        // Stores the downloading_state flag and then resumes every download of this row's back
        // end, not only this lesson's, before redrawing the list.
        holder.ivDownloadPause.setOnClickListener(v -> {
            SPUtil.put("downloading_state", true);
            if (child.getVideoSource() == 2) {
                PolyvDownloaderManager.startAll(mContext);
                notifyDataSetChanged();
            }

            if (child.getVideoSource() == 1) {
                ArrayList<DownloaderWrapper> list = DownloadController.downloadingList;
                // startAllDownload is called once for each index of the CC downloading list.
                for (int i = 0; i < list.size(); i++) {
                    DownloadController.startAllDownload(i);
                }
                notifyDataSetChanged();
            }

        });

        // The highlighted lesson uses the red text and the _p icon; otherwise a watched flag of
        // "1" gives grey text and other values give dark text.
        if (gPos == groupPosition && cPos == childPosition) {
            holder.ivFree.setImageResource(R.mipmap.icon_course_video_p);
            holder.tvChild.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF2B3C));
        } else {
            if (StringUtil.equals("1", child.getWatchedFlag())) {
                holder.ivFree.setImageResource(R.mipmap.icon_course_video);
                holder.tvChild.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            } else {
                holder.ivFree.setImageResource(R.mipmap.icon_course_video_n);
                holder.tvChild.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
            }
        }

        // Runs after setDownloadBtnVOrG, so a matching unfinished download can hide the download
        // icon that step just showed.
        if (child.getVideoSource() == 2) {
            //区分视频是否缓存
            PolyvDownloadInfo videoData = getPolyvDownloadData(child.getVideoId());
            if (videoData != null) {
                //相同则获取缓存数据的进度
                setPolyvDownloadListener(holder.ivItemDownLoad, holder.downloadProgress, videoData, child, holder.ivDownloadPause);
            } else {
                holder.downloadProgress.setVisibility(View.GONE);
            }
        }

        if (child.getVideoSource() == 1) {
            //区分视频是否缓存
            DownloaderWrapper videoData = getCCDownloadData(child.getVideoId());
            if (videoData != null) {
                //相同则获取缓存数据的进度
                setCCDownloadListener(child, videoData, holder.downloadProgress, holder.ivItemDownLoad, holder.ivDownloadPause);
            } else {
                holder.downloadProgress.setVisibility(View.GONE);
            }
        }


        return itemView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes straight from the chapter's child list, which must not be null.
        return mGroup.get(groupPosition).getChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View itemView = convertView;
        GroupViewHolder holder;
        if (itemView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvGroup = itemView.findViewById(R.id.group_item_name);
            holder.groupSize = itemView.findViewById(R.id.group_size);
            holder.ivArrow = itemView.findViewById(R.id.iv_arrow);
            holder.vSpace = itemView.findViewById(R.id.v_space);
            itemView.setTag(holder);
        } else {
            holder = (GroupViewHolder) itemView.getTag();
        }
        CourseChapter group = mGroup.get(groupPosition);
        holder.tvGroup.setText(group.getChapterName());
        // The label shows the chapter's lesson count from its child list size.
        holder.groupSize.setText(String.format("共%s节", mGroup.get(groupPosition).getChildList().size()));
        // An expanded chapter hides its spacer so the first lesson sits directly below it, and the
        // arrow switches between the fold and expand icons.
        if (isExpanded) {
            holder.vSpace.setVisibility(View.GONE);
            holder.ivArrow.setImageResource(R.mipmap.icon_course_fold);
        } else {
            holder.vSpace.setVisibility(View.VISIBLE);
            holder.ivArrow.setImageResource(R.mipmap.icon_course_expand);
        }
        return itemView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * true 取得已缓存的视频任务
     * false 取得缓存中的视频任务
     *
     * @param downloaded 是否完全缓存
     */
    public List<PolyvDownloadInfo> getTask(List<PolyvDownloadInfo> task, boolean downloaded) {
        // A null list comes back as null; otherwise each record goes to exactly one side by its
        // percent, with total 0 counted as 0 and so unfinished. For example percent 200 of total
        // 200 is 100 and is returned only when downloaded is true.
        if (null == task) {
            return null;
        }
        List<PolyvDownloadInfo> currentTasks = new ArrayList<>();
        for (PolyvDownloadInfo info : task) {
            long fileSize = info.getPercent();
            long total = info.getTotal();
            int progress = (total == 0) ? 0 : (int) (fileSize * 100 / total);
            if (progress == 100) {
                if (downloaded) {
                    currentTasks.add(info);
                }
            } else {
                if (!downloaded) {
                    currentTasks.add(info);
                }
            }
        }
        return currentTasks;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<CourseChapter> group, int groupPosition, int childPosition) {
        // Replaces the data and the highlight together but, unlike setSelectChildPos, does not
        // mark the lesson watched.
        mGroup = group;
        gPos = groupPosition;
        cPos = childPosition;
        notifyDataSetChanged();
    }

    /**
     * 需要自定义点击事件时设置监听
     */
    public void setmOnItemClickListener(OnItemChildClick onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDownloadClickListener(OnItemChildDownloadClick onItemDownloadClickListener) {
        mOnItemDownloadClickListener = onItemDownloadClickListener;
    }

    /**
     * 标记当前选中状态
     */
    public void setSelectChildPos(int groupPosition, int childPosition) {
        if (gPos == groupPosition && cPos == childPosition)
            return;
        else {
            if (groupPosition == -1 && childPosition == -1) {
                return;
            }
        }
        gPos = groupPosition;
        cPos = childPosition;
        // The watched flag is set only when data is loaded; the positions must still be valid
        // indexes into mGroup.
        if (mGroup != null && mGroup.size() > 0) {
            mGroup.get(groupPosition).getChildList().get(childPosition).setWatchedFlag("1");
        }
        notifyDataSetChanged();
    }

    /**
     * Cached in the group view's tag so findViewById runs only when the row is first inflated.
     */
    static class GroupViewHolder {
        SmallBoldTextView tvGroup;
        TextView groupSize;
        ImageView ivArrow;
        View vSpace;
    }

    /**
     * Cached in the child view's tag; every field is reassigned state in getChildView on each
     * bind.
     */
    static class ChildViewHolder {
        TextView tvChild;
        FrameLayout childLayout;
        ImageView ivFree, ivItemDownLoad, ivDownloadFile;
        ImageView ivDownloadPause;
        ImageView ivIsBuy;
        CircleProgress downloadProgress;
        View vSpace;
    }

    /***
     * 刷新数据
     * @param group
     */
    public void refreshData(List<CourseChapter> group) {
        mGroup = group;
        notifyDataSetChanged();
    }

    /**
     * Receives CC downloader callbacks for one row and posts every view change to the main looper
     * through a Handler.
     */
    private class MyCCDownloadListener implements DownloadListener {
        private final Child child;
        private final DownloadInfo downloadInfo;
        private final CircleProgress downloadProgress;

        MyCCDownloadListener(DownloadInfo downloadInfo, CircleProgress downloadProgress, Child child) {
            this.child = child;
            this.downloadInfo = downloadInfo;
            this.downloadProgress = downloadProgress;
        }

        @Override
        public void handleException(HuodeException exception, int state) {
            // Only records the state on the shared DownloadInfo; the row is not redrawn here.
            downloadInfo.setStatus(state);
        }

        @Override
        public void handleCancel(String groupId) {

        }

        @Override
        public void handleProcess(final long start, long end, final String title) {
            // Writes the counts back to the shared DownloadInfo so the next bind computes its
            // starting progress from them; for example 600 of 1200 gives 50.
            downloadInfo.setStart(start).setEnd(end);
            final int progress = (int) (start * 100 / end);
            //根据ccId确定下载的进度更新
            if (child.getVideoId().equals(title)) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    downloadProgress.setProgress(progress);
                    child.setDownloading(true);
                });
            }
        }

        @Override
        public void handleStatus(String title, int state) {
            // Repeated reports of the same state are dropped; a new state is stored and saved
            // through DataSet before any UI work.
            if (state == downloadInfo.getStatus())
                return;
            downloadInfo.setStatus(state);
            DataSet.updateDownloadInfo(downloadInfo);
            if (child.getVideoId().equals(title)) {
                // On state 400 the ring is filled, the child's downloading flag is cleared and the
                // list is redrawn, where setCCDownloadListener then hides both the ring and the
                // icon.
                if (state == 400) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        downloadProgress.setProgress(100);
                        child.setDownloading(false);
                        notifyDataSetChanged();
                    });
                }
            }
        }

        @Override
        public void getFormat(String s) {

        }
    }

    /**
     * Receives Polyv progress callbacks for one row, saving every update to the database and
     * drawing it on the row's ring; total remembers the last reported size for onDownloadSuccess.
     */
    private class MyPolyvDownloadListener implements IPolyvDownloaderProgressListener2 {
        private final PolyvDownloadInfo polyvDownloadInfo;
        private final CircleProgress downloadProgress;
        private final Child child;
        private long total;

        MyPolyvDownloadListener(CircleProgress downloadProgress, PolyvDownloadInfo polyvDownloadInfo, Child child) {
            this.child = child;
            this.downloadProgress = downloadProgress;
            this.polyvDownloadInfo = polyvDownloadInfo;
        }

        @Override
        public void onDownload(long current, long total) {
            // Kept so onDownloadSuccess can write a complete record without a total of its own.
            this.total = total;
            if (downloadSQLiteHelper != null) {
                polyvDownloadInfo.setPercent(current);
                polyvDownloadInfo.setTotal(total);
                downloadSQLiteHelper.update(polyvDownloadInfo, current, total);
            }
            // For example current 750 of total 1000 gives 75, the same formula getTask applies to
            // the saved record.
            int progress = (int) (current * 100 / total);
            Log.e("PRO_FF", "-------------------" + progress);
            downloadProgress.setProgress(progress);
            child.setDownloading(true);
        }

        @Override
        public void onDownloadFail(@NonNull PolyvDownloaderErrorReason errorReason) {
            // Clears the downloading flag and redraws, so the row is rebuilt from the saved record
            // and the downloader state.
            child.setDownloading(false);
            notifyDataSetChanged();
        }

        @Override
        public void onDownloadSuccess(int bitrate) {
            // With no progress seen, total becomes 1 so the saved record reads 1 of 1, which
            // getTask counts as 100 and therefore finished.
            if (total == 0)
                total = 1;
            if (downloadSQLiteHelper != null) {
                // Percent is set equal to total so the saved record counts as complete, along with
                // the bitrate reported on success.
                polyvDownloadInfo.setPercent(total);
                polyvDownloadInfo.setTotal(total);
                polyvDownloadInfo.setBitrate(bitrate);
                downloadSQLiteHelper.update(polyvDownloadInfo, total, total);
            }
            downloadProgress.setProgress(100);
            child.setDownloading(false);
            notifyDataSetChanged();
        }
    }

}
