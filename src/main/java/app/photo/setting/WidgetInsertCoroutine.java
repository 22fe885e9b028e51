/*
 * Coroutine body that saves a new image widget in two steps. First it writes a
 * WealthGodImageDbData row holding the widget's name, type, family and the image id currently
 * selected in the view model. Then it uses the returned row id to build a WidgetDraft and passes
 * both to a helper that inserts it into the local widget table. No step suspends, so the whole
 * body runs in one pass on whichever dispatcher launched it.
 */
package app.photo.setting;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.db.AppDb;
import io.belvinor.android.box.ui.photo.WealthGodImageSettingActivity;

import app.data.repository.WidgetRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.widget.dao.WidgetDataDao2;
import app.widget.dao.WealthGodImageWidgetDaoImpl;
import app.widget.dao.DistanceWidgetDao;
import app.widget.dao.MyLocalWidgetDaoImpl;
import kotlin.jvm.functions.Function1;
import app.navigation.CommonUtils;
import kotlin.ResultKt;
import kotlin.Lazy;
import kotlin.Unit;
import app.widget.data.WealthGodImageDbData;
import app.widget.data.WidgetDraft;

public final class WidgetInsertCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final ImageSettingViewModel viewModel;
    public final WealthGodImageSettingActivity activity;

    public WidgetInsertCoroutine(ImageSettingViewModel imageSettingViewModel, WealthGodImageSettingActivity wealthGodImageSettingActivity, Continuation continuation) {
        super(1, continuation);
        this.viewModel = imageSettingViewModel;
        this.activity = wealthGodImageSettingActivity;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each start needs its own instance bound to the new continuation, so create copies both
        // captured fields into a fresh lambda.
        return new WidgetInsertCoroutine(this.viewModel, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Running the lambda means creating a fresh instance and executing its body immediately
        // with Unit as the resumed value.
        return ((WidgetInsertCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result; with Unit it simply continues.
        ResultKt.throwOnFailure(obj);
        int i = WealthGodImageSettingActivity.$stable;
        ExploreItemData exploreItemData = this.activity.widgetData;
        if (exploreItemData == null) {
            // If the activity has no widget data, an empty ExploreItemData is used, so the row is
            // still written with whatever its default name, type and family are.
            exploreItemData = new ExploreItemData();
        }
        ImageSettingViewModel imageSettingViewModel = this.viewModel;
        imageSettingViewModel.getClass();
        Lazy lazyValue = WidgetRepository.Companion.getValueProviderLazy();
        AppDb appDb = WidgetRepository.getInstance().getDb();
        WidgetDataDao2 wealthGodImageWidgetDao = appDb.wealthGodImageDao();
        String name = exploreItemData.getName();
        String widgetType = exploreItemData.getWidgetType();
        String widgetFamily = exploreItemData.getWidgetFamily();
        int selectedImage = imageSettingViewModel.getSelectedIdValue();
        WealthGodImageDbData wealthGodImageDbData = new WealthGodImageDbData(0, widgetFamily, widgetType, name, selectedImage);
        // The DAO is cast to its concrete class; a different implementation would throw
        // ClassCastException here, before anything is written.
        long insert = ((WealthGodImageWidgetDaoImpl) wealthGodImageWidgetDao).insert(wealthGodImageDbData);
        DistanceWidgetDao widgetDataDao = appDb.myLocalWidgetDao();
        WidgetDraft widgetDraft = new WidgetDraft();
        // The long row id is narrowed to int; an id above 2147483647 would wrap, so the draft
        // would point at the wrong row.
        int dataId = (int) insert; widgetDraft.setInterval(dataId);
        widgetDraft.setWidgetType(exploreItemData.getWidgetType());
        widgetDraft.setWidgetFamily(exploreItemData.getWidgetFamily());
        // The helper's result becomes the coroutine's result, giving the launcher the outcome of
        // the second insert.
        return CommonUtils.INSTANCE.insertAndBoxInt((MyLocalWidgetDaoImpl) widgetDataDao, widgetDraft, dataId);
    }
}
