/*
 * Runs the explore-item submit as a one-argument suspend function. It collects the fragment's
 * selected items, its selected audio id and the binding's hint and title text. It then inserts a
 * widget through the fragment's view model and returns the int result. invoke builds a fresh copy
 * bound to the given continuation through create and runs its body at once; the body has no
 * suspension point, so it finishes in that call.
 */
package app.photo.setting;

import io.belvinor.android.box.data.ExploreItemData;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.binding.SettingsScreenBinding;

public final class ExploreItemSubmitTask extends SuspendLambda implements Function1<Object, Object> {
    public final VelroZaSettingFragment fragment;
    public final ExploreItemData data;
    public final SettingsScreenBinding inputs;

    /**
     * Arity 1 matches the single Continuation argument that invoke receives.
     */
    public ExploreItemSubmitTask(VelroZaSettingFragment velroZaSettingFragment, ExploreItemData exploreItemData, SettingsScreenBinding settingsScreenBinding, Continuation continuation) {
        super(1, continuation);
        this.fragment = velroZaSettingFragment;
        this.data = exploreItemData;
        this.inputs = settingsScreenBinding;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        ExploreItemData exploreItemData = this.data;
        SettingsScreenBinding settingsScreenBinding = this.inputs;
        return new ExploreItemSubmitTask(this.fragment, exploreItemData, settingsScreenBinding, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        return ((ExploreItemSubmitTask) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        VelroZaSettingFragment velroZaSettingFragment = this.fragment;
        WatermarkPhotoViewModel viewModel = velroZaSettingFragment.getViewModel();
        // The selected items and audio id are read from the fragment when the task runs, not when
        // it was created or remembered.
        ArrayList arrayList = velroZaSettingFragment.selectedItems;
        String str = velroZaSettingFragment.selectedAudioId;
        SettingsScreenBinding settingsScreenBinding = this.inputs;
        // The text fields are read at run time, so edits made after the callback was remembered
        // are included.
        String hint = settingsScreenBinding.hintText.getText().toString();
        String title = settingsScreenBinding.titleText.getText().toString();
        // The sixth argument (pattern) gets its declared default, the empty string.
        // The int result is boxed for the caller.
        int result = viewModel.insertWidget(arrayList, this.data, str, hint, title, "");
        return new Integer(result);
    }
}
