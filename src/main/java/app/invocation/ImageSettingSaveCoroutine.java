/*
 * Saves an image widget chosen on InvocationImageSettingActivity, as a coroutine body that runs
 * once per invoke. It reads the activity's widget data and falls back to a new ExploreItemData
 * when none is set. It inserts an InvocationImageDbData row built from that data and the view
 * model's widget id. It then builds a WidgetDraft tied to the new row and passes it, with the id,
 * to CommonUtils.insertAndBoxInt, whose result becomes the coroutine's result. The body contains
 * no suspension point, so it finishes within a single call.
 */
package app.invocation;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.db.AppDb;
import io.belvinor.android.box.ui.invocation.InvocationImageSettingActivity;

import app.widget.dao.GifWidgetRowDao;
import app.widget.dao.InvocationImageWidgetDaoImpl;
import app.widget.dao.DistanceWidgetDao;
import app.widget.dao.MyLocalWidgetDaoImpl;

import app.widget.data.InvocationImageDbData;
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

public final class ImageSettingSaveCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final ImageSettingViewModel viewModel;
    public final InvocationImageSettingActivity activity;

    public ImageSettingSaveCoroutine(ImageSettingViewModel imageSettingViewModel, InvocationImageSettingActivity invocationImageSettingActivity, Continuation resumeCallback) {
        super(1, resumeCallback);
        this.viewModel = imageSettingViewModel;
        this.activity = invocationImageSettingActivity;
    }

    @Override
    public final Continuation create(Continuation resumeCallback) {
        // Each copy carries the same view model and activity, bound to the given continuation.
        return new ImageSettingSaveCoroutine(this.viewModel, this.activity, resumeCallback);
    }

    @Override
    public final Object invoke(Object obj) {
        // Runs the body on a fresh copy with Unit as the resume value, so no state carries over
        // between invocations.
        return ((ImageSettingSaveCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through AppUtils.throwOnFailure before any database work.
        AppUtils.throwOnFailure(obj);
        ExploreItemData data = this.activity.widgetData;
        if (data == null) {
            data = new ExploreItemData();
        }
        ImageSettingViewModel imageSettingViewModel = this.viewModel;
        // Dereferences the view model so that a null one throws NullPointerException before
        // anything is inserted.
        imageSettingViewModel.getClass();
        Lazy repositoryLazy = WidgetRepository.instanceLazy;
        AppDb db = WidgetRepository.getInstance().getDb();
        GifWidgetRowDao imageWidgetDao = db.invocationImageDao();
        String name = data.getName();
        String widgetType = data.getWidgetType();
        String widgetFamily = data.getWidgetFamily();
        // The view model's widget id fills the last field of the image row.
        int selectedImage = imageSettingViewModel.getWidgetId();
        InvocationImageDbData imageDbData = new InvocationImageDbData(widgetFamily, widgetType, name, selectedImage);
        long insert = ((InvocationImageWidgetDaoImpl) imageWidgetDao).insert(imageDbData);
        DistanceWidgetDao myLocalWidgetDao = db.myLocalWidgetDao();
        WidgetDraft widgetDraft = new WidgetDraft();
        // The draft points at the row just inserted
        int id = (int) insert; widgetDraft.setInterval(id);
        // Type and family come from the same data object as the image row, so the draft and the
        // row agree on them.
        widgetDraft.setType(data.getWidgetType());
        widgetDraft.setFamily(data.getWidgetFamily());
        // The id passed here is the row id cast to int, so row ids are expected to fit in an int.
        // For example, an insert returning 12 gives 12 to both the draft and this call.
        return CommonUtils.INSTANCE.insertAndBoxInt((MyLocalWidgetDaoImpl) myLocalWidgetDao, widgetDraft, id);
    }
}
