package com.bradalor.birth.picker;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Async loader that keeps its last result: a started loader with a result delivers it at once and
 * loads again only when the content changed or nothing was loaded yet.
 */
public abstract class AbstracteAsyncTaskLoader<D> extends AsyncTaskLoader<D> {

    private D mData;

    public AbstracteAsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        if (isReset()) {
            return;
        }
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        mData = null;
    }
}
