/*
 * Lets the user reorder the WishItem rows that belong to one WishContent parent by dragging.
 * setParentObject must be called before onActivityCreated, because reloadData reads the parent's
 * id to filter the query. Rows are shown in descending row_index order. A drop gives the moved row
 * a row_index between its new neighbours and writes only that row, and a failed write reloads the
 * list from the database.
 */
package com.bradalor.birth.fragment;

import android.os.Bundle;

import com.bradalor.birth.R;
import com.bradalor.birth.adapter.sort.SortWishListAdapter;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.model.WishContent;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.view.dslv.DragSortController;
import com.bradalor.birth.view.dslv.DragSortListView;

import java.util.List;

import org.xutils.ex.DbException;

public class SortWishFragment extends DSLVFragment {


    SortWishListAdapter adapter;
    private WishContent parentObject;
    /**
     * Takes no arguments, so the parent must be supplied separately through setParentObject.
     */
    public static SortWishFragment newInstance() {
        return new SortWishFragment();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mDslv.setClipToPadding(false);
        // Top padding with clipToPadding off lets rows scroll through the padded area.
        mDslv.setPadding(0,getActivity().getResources().getDimensionPixelSize(R.dimen.default_padding_small),0,0);
        mDslv.setDropListener(onDrop);
        mDslv.setDragEnabled(true);
        adapter = new SortWishListAdapter(getActivity(), null);
        setListAdapter(adapter);
        reloadData();
    }

    public void reloadData(){
        List<WishItem> datas = null;
        try {
            // Only items whose parentId column equals the parent's id, compared as a string, are
            // shown, highest row_index first.
            datas = AppApplication_.getInstance().getDataBase().selector(WishItem.class).where("parentId","=",String.valueOf(parentObject.id)).orderBy("row_index",true).findAll();
            adapter.setContents(datas);
            adapter.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop onto the same position is ignored.
            if (from != to) {
                WishItem startItem = (WishItem) adapter.getItem(from);
                // Captured before the move, so endItem is the row that held the target slot.
                WishItem endItem = (WishItem) adapter.getItem(to);
                if (startItem != null && endItem != null) {
                    // 修改编辑时间
                    startItem.setUpdated_at(System.currentTimeMillis());
                    // After remove-then-insert, endItem is the row next to the target, below it
                    // when moving up and above it when moving down.
                    adapter.removeItemAt(from);
                    adapter.addItem(to,startItem);

                    if(to == 0){
                        // A new top row goes 1000 above the old top, e.g. 4000 becomes 5000.
                        startItem.setRow_index(endItem.getRow_index()+1000);

                    }
                    else if (to == adapter.getCount()-1){
                        // A new bottom row goes 1000 below the old bottom, e.g. 1000 becomes 0.
                        startItem.setRow_index(endItem.getRow_index()-1000);
                    }
                    else {
                        WishItem beforeItem = (WishItem) adapter.getItem(to-1);
                        WishItem afterItem = (WishItem) adapter.getItem(to+1);
                        // Midpoint of the new neighbours with integer division, e.g. 2500 and 2000
                        // give 2250.
                        startItem.setRow_index((beforeItem.getRow_index()+afterItem.getRow_index())/2);
                    }
                    adapter.notifyDataSetChanged();

                    try {
                        // Only the moved item is stored; the other items keep their indexes.
                        AppApplication_.getInstance().getDataBase().update(startItem);
                    } catch (DbException e) {
                        e.printStackTrace();
                        // A failed write reloads the list, so the screen matches the stored order
                        // again.
                        reloadData();
                    }
                }
            }
        }
    };
    private DragSortController dragSortController;

    @Override
    public DragSortController buildController(DragSortListView mDslv) {
        // Drags start from the ivSort view with removal off; the start and remove modes come from
        // the base fragment.
        dragSortController = new DragSortController(mDslv);
        dragSortController.setDragHandleId(R.id.ivSort);
        dragSortController.setClickRemoveId(0);
        dragSortController.setRemoveEnabled(false);
        dragSortController.setSortEnabled(true);
        dragSortController.setDragInitMode(dragStartMode);
        dragSortController.setRemoveMode(removeMode);
        return dragSortController;
    }


    public void setParentObject(WishContent parentObject){
        this.parentObject = parentObject;
    }


}
