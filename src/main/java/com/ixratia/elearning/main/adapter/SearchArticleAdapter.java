/*
 * Shows each searched lesson's name in a list row, marking type "3" entries with a bracketed
 * prefix.
 */
package com.ixratia.elearning.main.adapter;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.model.entity.LessonNewEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchArticleAdapter extends BaseQuickAdapter<LessonNewEntity, BaseViewHolder> {
    public SearchArticleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonNewEntity item) {
        if (item != null) {
            // A type of "3" gets the "[套餐]" prefix before the name; any other type, including
            // null, shows the bare name.
            helper.setText(R.id.search_name_tx, StringUtil.equals(item.getType(), "3") ? "[套餐]" + item.getName() : item.getName());
            // Keeps the type string on the row view so code that only has the view can still read
            // the lesson type.
            helper.itemView.setTag(item.getType());
        }
    }
}
