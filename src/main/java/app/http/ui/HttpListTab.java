package app.http.ui;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import org.jetbrains.annotations.NotNull;

import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase;

import app.http.storage.HttpCaptureDaoImpl;
import app.http.storage.HttpCaptureQueryAlt;
import app.util4.MultiTypeWrapper;
import app.birth.util.AppUtilsKt;
import http.tab.FloatPage;

import app.rx.LogEntry;
import app.rx.ObserveOnFlowable;
import app.rx.ModalSheetHolder;
import app.rx.BoxInputRecomposer;
import app.rx.CreateFlowable;

import app.rx.schedulers.DefaultValues;

import app.rx.core.ChoosableItemContent;
import app.rx.core.DefaultVipClickIntentFactory;

import app.rx.observers.CountDownApplication;

import scheduler.SchedulerHolder;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * Floating-window tab that lists captured HTTP exchanges, newest request first.
 */
public final class HttpListTab extends FloatPage {
    public CountDownApplication adapter2;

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
        HttpCaptureDaoImpl dao = (HttpCaptureDaoImpl) AppUtilsKt.getInstance().getStorage().dao;
        // The query takes no bind arguments. The descending requestTime order puts the latest
        // capture at the top.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from http_capture order by requestTime desc", 0);
        // Naming the http_capture table makes Room re-run the query and emit a new list whenever
        // that table changes.
        DefaultVipClickIntentFactory captures = RxRoom.createFlowable(dao.database, false, new String[]{"http_capture"},
                new HttpCaptureQueryAlt(dao, query));
        ChoosableItemContent scheduler = DefaultValues.BACKGROUND;
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // the query runs on the background scheduler, results are observed on the holder's scheduler
        boolean requestOn = !(captures instanceof CreateFlowable);
        ObserveOnFlowable observed = new BoxInputRecomposer(captures, scheduler, requestOn).observeOn(SchedulerHolder.get());
        ModalSheetHolder observable = new ModalSheetHolder(observed);
        MultiTypeWrapper onCaptures = new MultiTypeWrapper(this, 15);
        DefaultVipClickIntentFactory pipeline = new LogEntry(observable, onCaptures);
        CountDownApplication observer = new CountDownApplication();
        pipeline.subscribe(observer);
        this.adapter2 = observer;
    }
}
