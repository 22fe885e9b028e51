/*
 * Provides a floating-page tab titled "Network" that shows every row of the http_capture table,
 * newest requestTime first. update builds a stream from that query and runs each emitted result
 * through a MultiTypeWrapper made from this tab and 15. adapter2 holds the one live subscription,
 * so it can be disposed before the next one starts.
 */
package app.http.ui;

import androidx.room.RoomSQLiteQuery;
import app.http.storage.TableFlowable;

import org.jetbrains.annotations.NotNull;

import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase;

import app.http.storage.HttpCaptureDaoImpl;
import app.http.storage.HttpCaptureQueryAlt;
import app.util4.MultiTypeWrapper;
import app.birth.util.AppUtilsKt;
import http.tab.FloatPage;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableCreate;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import scheduler.SchedulerHolder;

import io.reactivex.internal.functions.ObjectHelper;

public final class HttpListTab extends FloatPage {
    public Disposable adapter2;

    @Override // http.tab.FloatPage
    @NotNull
    public final String title() {
        return "Network";
    }

    /**
     * Each call builds a fresh capture stream and stores its subscriber in adapter2, replacing the
     * previous reference.
     */
    @Override // http.tab.FloatPage
    public void update() {
        FloatHttpDatabase database = FloatHttpDatabase.instance;
        HttpCaptureDaoImpl dao = (HttpCaptureDaoImpl) database.getRxHttpCaptureTable().getStore();
        // The argument count is 0 because the SQL binds no parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from http_capture order by requestTime desc", 0);
        Flowable captures = TableFlowable.create(dao.database, new String[]{"http_capture"},
                new HttpCaptureQueryAlt(dao, query));
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // the query runs on the background scheduler, results are observed on the holder's scheduler
        boolean requestOn = !(captures instanceof FlowableCreate);
        Flowable observed = captures.subscribeOn(scheduler, requestOn).observeOn(AndroidSchedulers.mainThread());
        MultiTypeWrapper onCaptures = new MultiTypeWrapper(this, 15);
        Flowable pipeline = observed.doOnNext(onCaptures);
        // The subscriber discards items, because the work happens in the doOnNext step, and it
        // requests an unbounded amount. An error lands in the default missing-error handler.
        LambdaSubscriber observer = new LambdaSubscriber(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        // Disposing first keeps a single query stream per tab; without it each update call would
        // add another subscription feeding the same wrapper.
        if (this.adapter2 != null) {
            this.adapter2.dispose();
        }
        pipeline.subscribe(observer);
        this.adapter2 = observer;
    }
}
