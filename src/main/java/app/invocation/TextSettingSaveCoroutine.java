/*
 * Saves a text widget from InvocationTextSettingActivity, as a coroutine body with no suspension
 * points. It takes the activity's widget data, or a new ExploreItemData when that is null, and
 * inserts an InvocationTextDbData row with that data's family, type and name plus the view model's
 * text. It then builds a WidgetDraft whose interval holds the new row id and hands it, with that
 * id, to CommonUtils.insertAndBoxInt, returning whatever that call returns.
 */
package app.invocation;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.db.AppDb;
import io.belvinor.android.box.ui.invocation.InvocationTextSettingActivity;

import app.widget.dao.InvocationTextWidgetDao;
import app.widget.dao.InvocationTextWidgetDaoImpl;
import app.widget.dao.DistanceWidgetDao;
import app.widget.dao.MyLocalWidgetDaoImpl;

import app.widget.data.InvocationTextDbData;
import app.widget.data.WidgetDraft;

import app.data.repository.WidgetRepository;
import app.data.store.PermissionDialogHelper;
import app.errors.AppUtils;
import app.navigation.CommonUtils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TextSettingSaveCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final InvocationTextSettingViewModel viewModel;
    public final InvocationTextSettingActivity activity;

    public TextSettingSaveCoroutine(InvocationTextSettingViewModel invocationTextSettingViewModel, InvocationTextSettingActivity invocationTextSettingActivity, Continuation resumeCallback) {
        super(1, resumeCallback);
        this.viewModel = invocationTextSettingViewModel;
        this.activity = invocationTextSettingActivity;
    }

    @Override
    public final Continuation create(Continuation resumeCallback) {
        // Creates a copy that shares the view model and activity and is bound to the given
        // continuation.
        return new TextSettingSaveCoroutine(this.viewModel, this.activity, resumeCallback);
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs the body on a new copy with Unit as resume value, so repeated calls never share
        // progress.
        return ((TextSettingSaveCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // AppUtils.throwOnFailure sees the resume value before the database is opened.
        AppUtils.throwOnFailure(obj);
        ExploreItemData data = this.activity.widgetData;
        if (data == null) {
            data = new ExploreItemData();
        }
        InvocationTextSettingViewModel invocationTextSettingViewModel = this.viewModel;
        // Dereferences the view model so that a null one throws before either insert happens.
        invocationTextSettingViewModel.getClass();
        Lazy repositoryLazy = WidgetRepository.instanceLazy;
        AppDb db = WidgetRepository.getInstance().getDb();
        InvocationTextWidgetDao textWidgetDao = db.invocationTextDao();
        String name = data.getName();
        String widgetType = data.getWidgetType();
        String widgetFamily = data.getWidgetFamily();
        // The text is read at save time, so it reflects whatever the view model holds when this
        // coroutine runs.
        String text = invocationTextSettingViewModel.getText();
        InvocationTextDbData textDbData = new InvocationTextDbData(widgetFamily, widgetType, name, text);
        long insert = ((InvocationTextWidgetDaoImpl) textWidgetDao).insert(textDbData);
        DistanceWidgetDao myLocalWidgetDao = db.myLocalWidgetDao();
        WidgetDraft widgetDraft = new WidgetDraft();
        // The draft points at the row just inserted
        int id = (int) insert; widgetDraft.setInterval(id);
        // The draft's type and family are copied from the same data as the text row.
        widgetDraft.setType(data.getWidgetType());
        widgetDraft.setFamily(data.getWidgetFamily());
        // The row id, cast to int, goes to both the draft and this call, so ids are expected to
        // fit in an int. For example, an insert returning 5 passes 5 in both places.
        return CommonUtils.INSTANCE.insertAndBoxInt((MyLocalWidgetDaoImpl) myLocalWidgetDao, widgetDraft, id);
    }
}
