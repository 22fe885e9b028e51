/*
 * Shows stored HTTP captures whose URL contains the submitted text, newest requestTime first.
 * setupRecyclerView submits an empty query, which lists every capture. Each submission disposes
 * the previous subscription, runs the Room query on the IO scheduler, and passes the result to the
 * adapter on the main thread. onDestroyView disposes the last subscription.
 */
package app.http.ui

import android.view.View
import androidx.room.RoomSQLiteQuery
import app.debug3.BaseQueryFragment
import io.reactivex.internal.functions.ObjectHelper
import app.http.storage.HttpCaptureDaoImpl
import app.http.storage.HttpCaptureQuery
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HttpListFragment : BaseQueryFragment() {

    internal val adapter = HttpListAdapter()
    private var subscription: Disposable? = null
    override fun getQueryText() = "HTTP"

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        recyclerView.adapter = adapter
        onQuerySubmitted("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
    }

    override fun onQuerySubmitted(s: String) {
        subscription?.dispose()
        // The store is cast to HttpCaptureDaoImpl; any other implementation throws a
        // ClassCastException here.
        val dao = FloatHttpDatabase.getDatabase().getRxHttpCaptureTable().store as HttpCaptureDaoImpl
        // The text "api" binds as "%api%"; an empty query binds "%%", which matches any non-null
        // url.
        val query = RoomSQLiteQuery.acquire("select * from http_capture where url like ? order by requestTime desc", 1).apply { bindString(1, "%$s%") }
        // fromCallable emits one list, so new captures appear only after the next query.
        val captures = Flowable.fromCallable { HttpCaptureQuery(dao, query).call() }
        val scheduler = Schedulers.io()
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // Requests move to the scheduler unless the source is a created flow
        val observed = captures.subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
        val flow = observed.subscribe {
            adapter.setData(it)
        }
        val subscriber = flow
        subscription = subscriber
    }
}
