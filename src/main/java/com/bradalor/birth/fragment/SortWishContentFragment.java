/*
 * Lets the user reorder WishContent rows by dragging. Rows are read from the local xUtils database
 * in descending row_index order. After a drop, the moved row gets a new row_index that places it
 * between its new neighbours, and only that row is written back. If the write fails, the list is
 * reloaded from the database. The drag controller sorts by the ivSort handle and turns removal
 * off.
 */
package com.bradalor.birth.fragment;

import android.os.Bundle;

import com.bradalor.birth.R;
import com.bradalor.birth.adapter.sort.SortWishContentListAdapter;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.view.dslv.DragSortController;
import com.bradalor.birth.view.dslv.DragSortListView;

import java.util.List;

import org.xutils.ex.DbException;

public class SortWishContentFragment extends DSLVFragment {

    public static SortWishContentFragment newInstance() {
        return new SortWishContentFragment();
    }
    SortWishContentListAdapter adapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDslv.setClipToPadding(false);
        // Top padding with clipToPadding off lets rows scroll through the padded area.
        mDslv.setPadding(0,getActivity().getResources().getDimensionPixelSize(R.dimen.default_padding_small),0,0);
        mDslv.setDropListener(onDrop);
        mDslv.setDragEnabled(true);
        adapter = new SortWishContentListAdapter(getActivity(), null);
        setListAdapter(adapter);
        reloadData();
    }

    private void reloadData() {
        List<WishContent> datas = null;
        try {
            // Descending row_index means larger values sit higher in the list, and the drop
            // arithmetic below depends on that.
            datas = AppApplication_.getInstance().getDataBase().selector(WishContent.class).orderBy("row_index",true).findAll();
            updateView(datas);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void updateView(List<WishContent> contents) {
        if(adapter != null){
            adapter.setContents(contents);
            adapter.notifyDataSetChanged();
        }
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop onto the row's own position changes nothing.
            if (from != to) {
                WishContent startItem = (WishContent) adapter.getItem(from);
                // Read before the move, so endItem is the row that held the target slot.
                WishContent endItem = (WishContent) adapter.getItem(to);
                if (startItem != null && endItem != null) {
                    startItem.setUpdated_at(System.currentTimeMillis());
                    // Remove-then-insert moves the row. Afterwards endItem sits just below the
                    // target when the row moved up, and just above it when the row moved down.
                    adapter.removeItemAt(from);
                    adapter.addItem(to,startItem);

                    if(to == 0){
                        // New top row: 1000 above the old top, e.g. an old top at 5000 gives 6000.
                        startItem.setRow_index(endItem.getRow_index()+1000);

                    }
                    else if (to == adapter.getCount()-1){
                        // New bottom row: 1000 below the old bottom, e.g. 2000 gives 1000.
                        startItem.setRow_index(endItem.getRow_index()-1000);
                    }
                    else {
                        WishContent beforeItem = (WishContent)adapter.getItem(to-1);
                        WishContent afterItem = (WishContent)adapter.getItem(to+1);
                        // Midpoint of the new neighbours, using integer division, e.g. 3000 and
                        // 2000 give 2500.
                        startItem.setRow_index((beforeItem.getRow_index()+afterItem.getRow_index())/2);
                    }
                    adapter.notifyDataSetChanged();

                    try {
                        // Only the moved row is persisted; every other row keeps its stored index.
                        AppApplication_.getInstance().getDataBase().update(startItem);
                    } catch (DbException e) {
                        e.printStackTrace();
                        // On a failed write the list is rebuilt from the database, so it shows the
                        // stored order again.
                        reloadData();
                    }
                }
            }
        }
    };

    @Override
    public DragSortController buildController(DragSortListView mDslv) {
        // Drags start only from the ivSort view. Removal is disabled, and the start and remove
        // modes come from the base fragment's fields.
        dragSortController = new DragSortController(mDslv);
        dragSortController.setDragHandleId(R.id.ivSort);
        dragSortController.setClickRemoveId(0);
        dragSortController.setRemoveEnabled(false);
        dragSortController.setSortEnabled(true);
        dragSortController.setDragInitMode(dragStartMode);
        dragSortController.setRemoveMode(removeMode);
        return dragSortController;
    }
    DragSortController dragSortController ;
}
