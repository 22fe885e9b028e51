/*
 * A coroutine body that swaps the loading overlay for the content image and then, when the card
 * sits inside a FragHubActivity that has a fragment, observes the database row whose id equals the
 * draft's interval. create copies the captured database, binding, draft and card into a fresh
 * instance, and invoke builds that instance and runs it.
 */
package app.widget.preview;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import io.belvinor.android.box.base.FragHubActivity;
import io.belvinor.android.box.db.AppDb;

import app.drink.Callback2;
import app.bootstrap.DelegatingObserver;
import app.errors.AppUtils;
import app.fragment2.BaseFragment;
import app.listener.CardView2;
import app.ui.binding.LoadingCheckBinding;
import app.widget.dao.SystemInfoOSWidgetDao;
import app.widget.dao.SystemInfoOSWidgetDaoImpl;
import app.widget.dao.SystemInfoOSWidgetQuery;
import app.widget.data.WidgetDraft;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadSystemInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadingCheckBinding binding;
    public final AppDb db;
    public final WidgetDraft presenter;
    public final CheckableItemDelegate view;

    public LoadSystemInfoContinuation(AppDb appDb, LoadingCheckBinding loadingcheckbinding, WidgetDraft widgetdraft, CheckableItemDelegate checkableitemdelegate, Continuation continuation) {
        super(2, continuation);
        this.binding = loadingcheckbinding;
        this.view = checkableitemdelegate;
        this.db = appDb;
        this.presenter = widgetdraft;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // 8 is View.GONE and 0 is View.VISIBLE, so the overlay hides and the image shows before
        // any data arrives.
        this.binding.interceptLayout.setVisibility(8);
        this.binding.secondImage.setVisibility(0);
        CheckableItemDelegate card = this.view;
        Context context = card.getContext();
        FragHubActivity activity;
        // The observer needs a lifecycle owner, so with any other context, or a null fragment, the
        // query is skipped and only the visibility change happens.
        if (context instanceof FragHubActivity) {
            activity = (FragHubActivity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            BaseFragment fragment = activity.fragment;
            if (fragment != null) {
                SystemInfoOSWidgetDao dao = this.db.systemInfoOSWidgetDao();
                int id = this.presenter.getInterval();
                SystemInfoOSWidgetDaoImpl daoImpl = (SystemInfoOSWidgetDaoImpl) dao;
                // The 1 is the number of bind arguments and matches the single ? placeholder that
                // bindLong fills at index 1.
                RoomSQLiteQuery query = RoomSQLiteQuery.Companion.acquire("SELECT * FROM SystemInfoOSWidgetDbData where id = ?",
                        1);
                query.bindLong(1, id);
                // LiveData from the invalidation tracker runs the query again whenever
                // SystemInfoOSWidgetDbData changes; false means it is not run inside a
                // transaction.
                LiveData data = daoImpl.database.getInvalidationTracker()
                        .createLiveData(new String[]{"SystemInfoOSWidgetDbData"}, false, new SystemInfoOSWidgetQuery(daoImpl, query));
                Callback2 dispatcher = new Callback2(6, card, this.binding);
                // With the fragment as lifecycle owner, updates stop when the fragment is
                // destroyed, and each row emitted goes to Callback2 along with the card and
                // binding.
                data.observe(fragment, new DelegatingObserver(dispatcher, 3));
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance with the same captured values is built for each launch, so one lambda can
        // be started more than once.
        return new LoadSystemInfoContinuation(this.db, this.binding, this.presenter, this.view, continuation);
    }

    @Override

    public final Object invoke(Object obj, Object obj2) {
        // The entry point used when the lambda is launched in a scope: it binds a fresh instance
        // to the given continuation and runs its body immediately with Unit.
        return ((LoadSystemInfoContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
