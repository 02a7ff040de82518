/*
 * Binds each DownloadFinishBean to a row with the course name, a count of downloaded lessons and
 * the cover image.
 */
package com.ixratia.elearning.mine.adaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hty.common_lib.utils.ImageLoaderUtils;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.bean.DownloadFinishBean;

/**
 * Downloaded courses: cover, course name and how many lessons are on the device.
 */
public class DownloadedViewAdapter extends BaseQuickAdapter<DownloadFinishBean, BaseViewHolder> {
    public DownloadedViewAdapter() {
        // No data is passed in here; rows come from data set on the adapter later.
        super(R.layout.mb_item_downloaded);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadFinishBean item) {
        helper.setText(R.id.mb_tv_downloaded_name, item.getCourseName());
        // A null lesson list counts as 0; a list of three items shows "已下载3节".
        helper.setText(R.id.mb_tv_downloaded_count, String.format("已下载%d节", item.getList() == null ? 0 : item.getList().size()));
        // icon_default_c is handed to the loader together with the cover URL.
        ImageLoaderUtils.displayImage(item.getImageUrl(), helper.getView(R.id.mb_iv_downloaded_cover), R.mipmap.icon_default_c);
    }
}
