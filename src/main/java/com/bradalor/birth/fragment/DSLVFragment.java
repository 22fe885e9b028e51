package com.bradalor.birth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.bradalor.birth.view.dslv.DragSortController;
import com.bradalor.birth.view.dslv.DragSortListView;

/**
 * List fragment whose list is a DragSortListView (mDslv); subclasses build its DragSortController
 * in buildController, using the drag start and remove modes kept here.
 */
public abstract class DSLVFragment extends ListFragment {

    protected DragSortListView mDslv;
    protected int dragStartMode = DragSortController.ON_DOWN;
    protected int removeMode = DragSortController.FLING_REMOVE;

    public abstract DragSortController buildController(DragSortListView mDslv);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDslv = new DragSortListView(inflater.getContext(), null);
        mDslv.setId(android.R.id.list);
        buildController(mDslv);
        return mDslv;
    }
}
