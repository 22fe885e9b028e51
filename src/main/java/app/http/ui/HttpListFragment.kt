package app.http.ui

import android.view.View
import app.birth.util.getDatabase
import app.debug3.BaseQueryFragment
import io.reactivex.internal.functions.ObjectHelper
import flows.ConsumingFlow
import flows.CreatedFlow
import flows.SubscribeOnFlow
import flows.WrappedFlow
import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase
import scheduler.SchedulerHolder
import schedulers.DefaultValues
import subscribers.CancelableSubscriber
import subscriptions.SubscriptionUtils

class HttpListFragment : BaseQueryFragment() {

    val adapter = HttpListAdapter()
    private var subscription: CancelableSubscriber? = null
    override val queryText: String = "HTTP"

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        recyclerView.adapter = adapter
        // Loads the list with an empty search term before anything is typed.
        onQuerySubmitted("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops results from reaching the adapter once the view is gone.
        subscription?.let { SubscriptionUtils.cancel(it) }
    }

    override fun onQuerySubmitted(s: String) {
        // Cancel the previous search first so an older result cannot overwrite the adapter after a
        // newer query.
        subscription?.let { SubscriptionUtils.cancel(it) }
        // The % on both sides are LIKE wildcards, so the term matches anywhere in the stored text.
        val captures = FloatHttpDatabase.getDatabase().rxHttpCaptureTable.store.findCapturesContains("%$s%")
        val scheduler = DefaultValues.backgroundScheduler
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // Requests move to the scheduler unless the source is a created flow
        val observed = SubscribeOnFlow(captures, scheduler, captures !is CreatedFlow)
            .observeOn(SchedulerHolder.scheduler())
        val flow = ConsumingFlow(WrappedFlow(observed)) {
            adapter.setData(it)
        }
        val subscriber = CancelableSubscriber()
        flow.subscribe(subscriber)
        subscription = subscriber
    }
}
