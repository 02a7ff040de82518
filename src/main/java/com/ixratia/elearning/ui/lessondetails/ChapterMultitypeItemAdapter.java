/*
 * Shows a lesson's chapter tree as two stacked rows in one list. Row type 1 holds a two-column
 * grid of top-level modules. Row type 2 holds an expandable list of the chapters and lessons of
 * the module currently picked. Picking a module comes back through onItemClick, which moves the
 * check mark and rebuilds the chapter list from that module. Tapping a lesson comes back through
 * onChildClicked and is passed on to the OnItemChildClick listener. The fields big_item,
 * hierarchyRecyclerView and the two inner adapters are filled in by convert, and the click and
 * highlight methods read them later, so they rely on both rows having been bound first.
 */
package com.ixratia.elearning.ui.lessondetails;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.BaseActivity;
import com.ixratia.elearning.model.Interface.OnItemChildClick;
import com.ixratia.elearning.model.Interface.OnItemHomeClickListener;
import com.ixratia.elearning.model.entity.ChapterMultityEntity;
import com.ixratia.elearning.network.bean.DetailBigChapterLesson;
import com.ixratia.elearning.network.bean.DetailChapterLesson;
import com.ixratia.elearning.network.bean.DetailChildLesson;
import com.ixratia.elearning.ui.main.home.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class ChapterMultitypeItemAdapter extends BaseMultiItemQuickAdapter<ChapterMultityEntity, BaseViewHolder> implements OnItemHomeClickListener, BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener {
    private BaseActivity context;
    private OnItemChildClick mOnItemClickListener;
    DetailBigChapterAdapter detailBigChapterAdapter;
    /**
     * big_item and two_item hold the last bound entity of each row type whose list was non-empty;
     * onItemClick reads its module list from big_item.
     */
    ChapterMultityEntity big_item,two_item;
    /**
     * Inner list of the type-2 row, kept so that setDetailChapterData can put a new adapter on it
     * whenever another module is picked.
     */
    RecyclerView hierarchyRecyclerView;
    DetailChapterTwoAdapter detailChapterTwoAdapter;

    public ChapterMultitypeItemAdapter(BaseActivity context,
                                       List<ChapterMultityEntity> data, OnItemChildClick listener) {
        super(data);
        this.context = context;
        this.mOnItemClickListener = listener;
        // The view type numbers must match the type numbers the fragment passes to
        // ChapterMultityEntity; each number selects its row layout here.
        addItemType(1, R.layout.recycle_item_chapter_detail_big);
        addItemType(2, R.layout.recycle_item_chapter_detail_hierarchy);
    }


    /**
     * Passes the playing lesson to the chapter adapter and redraws it so the matching row turns
     * bold; before the type-2 row has been bound there is no adapter and nothing happens.
     */
    public void setCurrentVideoId(DetailChildLesson ch) {
        if (detailChapterTwoAdapter != null) {
            detailChapterTwoAdapter.setCurrentVideoId(ch);
            detailChapterTwoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterMultityEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                RecyclerView chapter_big_recycleview = helper.getView(R.id.chapter_big_recycleview);
                TextView chapter_big_empty_tx = helper.getView(R.id.chapter_big_empty_tx);
                // With a null or empty module list the visibility of the grid and the empty text
                // is left as it was, and no grid adapter is set.
                if (item.getModeList() != null && item.getModeList().size() > 0) {
                    big_item = item;
                    chapter_big_recycleview.setVisibility(View.VISIBLE);
                    chapter_big_empty_tx.setVisibility(View.GONE);
                    setSelectNiceData(chapter_big_recycleview, item.getModeList());
                }
                break;
            case 2:
                // Stored before the list check because setDetailChapterData, called here and on
                // later module clicks, always works on this field rather than on a parameter.
                hierarchyRecyclerView = helper.getView(R.id.chapter_hierarchy_recycleview);
                if (item.getChapterList() != null&&item.getChapterList().size()>0) {
                    two_item = item;
                    TextView chapter_hierarchy_empty_tx = helper.getView(R.id.chapter_hierarchy_empty_tx);
                    hierarchyRecyclerView.setVisibility(View.VISIBLE);
                    chapter_hierarchy_empty_tx.setVisibility(View.GONE);
                    if (item != null) {
                        setDetailChapterData( item.getChapterList());
                    }
                }
                break;

        }

    }


    /**
     * Lays the modules out two per row and marks the first one checked ("1"), which matches the
     * fragment placing module 0's chapters in the type-2 row. The grid adapter reports clicks back
     * to this class through onItemClick.
     */
    private void setSelectNiceData(RecyclerView chapter_select_recycleview, List<DetailBigChapterLesson> modeList) {
        if (modeList == null || modeList.size() == 0) {
            return;
        }

        chapter_select_recycleview.setLayoutManager(new GridLayoutManager(context, 2));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(2, 50, false);
        chapter_select_recycleview.addItemDecoration(spaceItemDecoration);
        modeList.get(0).setCheck("1");
        detailBigChapterAdapter = new DetailBigChapterAdapter(context, modeList, this);
        chapter_select_recycleview.setAdapter(detailBigChapterAdapter);
    }

    /**
     * Builds a new adapter for the given chapters instead of updating the old one, so the expand
     * state and the highlighted lesson of the previous module are not carried over; the new
     * adapter reports lesson taps to this class.
     */
    private void setDetailChapterData(List<DetailChapterLesson> chapterLessons) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hierarchyRecyclerView.setLayoutManager(linearLayoutManager);
        detailChapterTwoAdapter = new DetailChapterTwoAdapter(chapterLessons, mOnItemClickListener);
        detailChapterTwoAdapter.setListener(this);
        hierarchyRecyclerView.setAdapter(detailChapterTwoAdapter);

    }

    /**
     * Only clicks on chapter_big_layout are handled, and position is the grid position. Example:
     * with three modules, tapping position 2 sets all flags to "0", sets the third to "1", redraws
     * the grid and replaces the chapter list with the third module's chapters.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.chapter_big_layout:
                List<DetailBigChapterLesson> modeList=big_item.getModeList();
                if (modeList==null||modeList.size()==0) return;
                DetailBigChapterLesson ch;
                // Every flag is cleared first so that exactly one module stays checked after the
                // loop.
                for (int i = 0; i < modeList.size(); i++) {
                      ch = modeList.get(i);
                      ch.setCheck("0");
                    }
                    ch = modeList.get(position);
                    ch.setCheck("1");
                    detailBigChapterAdapter.notifyDataSetChanged();
                    setDetailChapterData(modeList.get(position).getChapterList());
                       break;

                       }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    /**
     * The child is cast to DetailChildLesson and handed on with a null view, since the tap came
     * from the inner list and not from a view of this adapter.
     */
    @Override
    public void onChildClicked(BaseExpandableRecyclerViewAdapter.BaseGroupBean group, Object child) {
        DetailChildLesson lesson = (DetailChildLesson) child;
        mOnItemClickListener.onItemClick(null, lesson);
    }

    @Override
    public void onGroupClicked(BaseExpandableRecyclerViewAdapter.BaseGroupBean group) {

    }

    /**
     * Returning false does not intercept the event, so groups expand and collapse on tap.
     */
    @Override
    public boolean onInterceptGroupExpandEvent(BaseExpandableRecyclerViewAdapter.BaseGroupBean group, boolean toExpand) {
        return false;
    }

    @Override
    public boolean onGroupLongClicked(BaseExpandableRecyclerViewAdapter.BaseGroupBean group) {
        return false;
    }
}
