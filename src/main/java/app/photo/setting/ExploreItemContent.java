/*
 * Supplies the Compose content that renders SubmitWidget for an explore item, as a two-argument
 * function of a Composer and its change flags. An instance built by the constructor that takes the
 * fragment first runs the outer body. That body passes BoxCompose a composable lambda wrapping a
 * second instance built by the other constructor. The inner instance reads the fragment's current
 * explore item to get the VIP requirement. It then remembers three callbacks keyed on the
 * fragment, binding and item, and emits the widget with them. Fragment, data, enabled flag and
 * binding are copied field for field from the outer instance to the inner one.
 */
package app.photo.setting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.belvinor.android.box.data.ExploreItemConfig;
import io.belvinor.android.box.data.ExploreItemData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.ui.base.ComposeUtilsKt;
import app.ui.binding.SettingsScreenBinding;
import app.ui.components.SubmitKt;

public final class ExploreItemContent implements Function2 {
    /**
     * Picks the branch in invoke: 0 runs the inner widget body, and any other value runs the outer
     * BoxCompose wrapper. Only the constructors set it.
     */
    public final int type;
    public final ExploreItemData data;
    public final boolean isEnabled;
    public final VelroZaSettingFragment fragment;
    public final SettingsScreenBinding callbacks;

    /**
     * Builds the inner, type-0 instance. The outer branch calls this constructor with its own four
     * field values.
     */
    public ExploreItemContent(ExploreItemData exploreItemData, boolean z, VelroZaSettingFragment velroZaSettingFragment, SettingsScreenBinding settingsScreenBinding) {
        this.type = 0;
        this.data = exploreItemData;
        this.isEnabled = z;
        this.fragment = velroZaSettingFragment;
        this.callbacks = settingsScreenBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the change flags equal 2 and the composer reports
                // skipping, nothing this body reads has changed. The whole group is then skipped
                // and the previous output is kept.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace markers are written only while a composition trace runs. The start key
                    // matches the key under which the outer branch wraps this instance.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-418199992, intValue, -1, "io.belvinor.android.box.ui.photo.VelroZaSettingFragment.setupView.<anonymous>.<anonymous>.<anonymous> (VelroZaSettingFragment.kt:244)");
                    }
                    ExploreItemData exploreItemData = this.data;
                    // With a null item nothing is emitted, but the trace end below still runs, so
                    // trace start and end stay paired.
                    if (exploreItemData != null) {
                        VelroZaSettingFragment velroZaSettingFragment = this.fragment;
                        ExploreItemData currentData = velroZaSettingFragment.exploreItem;
                        ExploreItemConfig config;
                        boolean needVip;
                        // The VIP flag comes from the fragment's exploreItem field at composition
                        // time, not from this.data. It is false when that item or its config is
                        // null, and true only when the config's needVip is true.
                        if (currentData != null && (config = currentData.getConfig()) != null && config.getNeedVip()) {
                            needVip = true;
                        } else {
                            needVip = false;
                        }
                        // Each remembered callback sits in its own replaceable group, so its slot
                        // keeps a fixed place in the slot table.
                        composer.startReplaceableGroup(314506788);
                        boolean changedInstance = composer.changedInstance(velroZaSettingFragment);
                        SettingsScreenBinding settingsScreenBinding = this.callbacks;
                        // Plain | rather than || makes every changedInstance call run, so each key
                        // is checked and recorded on every pass.
                        boolean actionChanged = changedInstance | composer.changedInstance(settingsScreenBinding);
                        Object rememberedAction = composer.rememberedValue();
                        // A new callback is built when any key instance differs from the last pass
                        // or the slot was never filled. Otherwise the stored one is reused: the
                        // same fragment and binding keep the same BindingActionLambda across
                        // recompositions.
                        if (actionChanged || rememberedAction == Composer.Companion.getEmpty()) {
                            rememberedAction = new BindingActionLambda(6, settingsScreenBinding, velroZaSettingFragment);
                            composer.updateRememberedValue(rememberedAction);
                        }
                        Function1 onAction = (Function1) rememberedAction;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(314547514);
                        // The submit task is also keyed on the item, so a different
                        // ExploreItemData instance yields a new task holding that item.
                        boolean submitChanged = composer.changedInstance(velroZaSettingFragment) | composer.changedInstance(exploreItemData)
                                | composer.changedInstance(settingsScreenBinding);
                        Object rememberedSubmit = composer.rememberedValue();
                        if (submitChanged || rememberedSubmit == Composer.Companion.getEmpty()) {
                            // Created with a null continuation; each invoke makes its own copy
                            // through create, so this remembered instance can serve many runs.
                            rememberedSubmit = new ExploreItemSubmitTask(velroZaSettingFragment, exploreItemData, settingsScreenBinding, null);
                            composer.updateRememberedValue(rememberedSubmit);
                        }
                        Function1 onSubmit = (Function1) rememberedSubmit;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(314560174);
                        boolean saveChanged = composer.changedInstance(velroZaSettingFragment) | composer.changedInstance(settingsScreenBinding);
                        Object rememberedSave = composer.rememberedValue();
                        if (saveChanged || rememberedSave == Composer.Companion.getEmpty()) {
                            rememberedSave = new SettingsSaveTask(velroZaSettingFragment, settingsScreenBinding, null);
                            composer.updateRememberedValue(rememberedSave);
                        }
                        Function1 onSave = (Function1) rememberedSave;
                        composer.endReplaceableGroup();
                        // Emits the widget with the item, the enabled flag, the VIP flag and the
                        // three remembered callbacks; the other argument positions get null.
                        SubmitKt.SubmitWidget(null, exploreItemData, this.isEnabled, needVip, onAction, null, onSubmit, onSave, composer, 0, 33);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(592535964, intValue2, -1, "io.belvinor.android.box.ui.photo.VelroZaSettingFragment.setupView.<anonymous>.<anonymous> (VelroZaSettingFragment.kt:243)");
                    }
                    // Builds a new type-0 instance from the shared fields each time this body
                    // runs. composableLambda stores it in the composition under the same key as
                    // the inner trace, so the inner content can recompose on its own.
                    boolean enabled = this.isEnabled;
                    SettingsScreenBinding settingsScreenBinding2 = this.callbacks;
                    ExploreItemData exploreItemData2 = this.data;
                    VelroZaSettingFragment velroZaSettingFragment2;
                    ComposeUtilsKt.BoxCompose(velroZaSettingFragment2 = this.fragment,
                            (Function2) ComposableLambdaKt.composableLambda(composer2, -418199992, true,
                                    new ExploreItemContent(exploreItemData2, enabled, velroZaSettingFragment2, settingsScreenBinding2)), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the outer, type-1 instance. It takes the same values as the first constructor, with
     * the fragment first.
     */
    public ExploreItemContent(VelroZaSettingFragment velroZaSettingFragment, ExploreItemData exploreItemData, boolean z, SettingsScreenBinding settingsScreenBinding) {
        this.type = 1;
        this.fragment = velroZaSettingFragment;
        this.data = exploreItemData;
        this.isEnabled = z;
        this.callbacks = settingsScreenBinding;
    }
}
