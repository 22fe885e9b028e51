/*
 * Renders one of many screens as Compose content, chosen by an integer fixed at construction, for
 * an object captured alongside it. Each call from the Compose runtime arrives through invoke with
 * a Composer and packed changed flags. The branch for the stored index casts the captured object
 * to its screen type and skips its work when Compose allows. Otherwise it wraps that screen's
 * content in BoxCompose or BoxTheme, or calls the screen's own composable method. Indices 0
 * through 17 each map to one screen branch, and any other index falls to a branch that forwards an
 * integer to a captured callback.
 */
package app.home;

import theme.BoxThemeKt;
import app.compose.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import app.obrenia.ui.ActionFunction;
import app.birth.action.ExploreClickHandler;
import app.birth.ui.BirthAnimationContent;
import app.bluetooth.BluetoothDevicesFragment;
import app.bluetooth.BluetoothSettingComposable;
import app.bluetooth.BluetoothSettingsContent;
import app.bundle.CoreUtilsKt;
import app.callbacks.ChargingSettingContentKt;
import app.countdown.widget.SelectedCountDownAction;
import app.countdown.widget.SelectedCountDownLoader;
import app.debug2.TranslucentDialogContentKt;
import app.dialog.WebFragmentCallback;
import app.zentenix.ui2.ZenteNixSettingContent;
import app.zentenix.ui2.ZenteNixSettingFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.health.compose.NucleicAcidContent;
import app.invocation.BluetoothViewState;
import kotlin.Unit;
import app.lifeservice.ui.PyramidSettingComposables;
import app.pager.sync.SentenceFragment;
import app.pager.sync.SentenceScreens;
import app.pager.sync.SentenceViewContent;
import app.purchase.product.PurchaseProduct;
import kotlin.reflect.KFunction;
import app.sysinfo.SystemInfoActivityLambda;
import app.sysinfo.SystemInfoComposables2;
import app.sysinfo.SystemInfoFragment;
import theme.ThemeColors;
import theme.ThemeColorsKey;
import app.ui.base.ComposeUtilsKt;
import app.ui.material.MaterialSearchTypeFragment;
import app.ui.material.SearchResultsContent;
import app.wallpaper2.WallpaperDetailFragment;
import app.wallpaper2.WallpaperPagerContentKt;

import io.belvinor.android.box.main.AgreementActivity;
import io.belvinor.android.box.pyramid.PyramidSettingActivity;
import io.belvinor.android.box.setting.AboutActivity;
import io.belvinor.android.box.ui.TranslucentDialogActivity;
import io.belvinor.android.box.ui.birth.BirthAnimationActivity;
import io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity;
import io.belvinor.android.box.ui.charging.LorlaZaSettingFragment;
import io.belvinor.android.box.ui.countdown.CountDownEventActivity;
import io.belvinor.android.box.ui.health.NucleicAcidActivity;
import io.belvinor.android.box.ui.sentence.SentenceDetailActivity;
import io.belvinor.android.box.ui.weather.WeatherActivity;

/**
 * Composable content lambda shared by several screens; {@code index} selects which
 * screen's content is rendered for the captured {@code receiver}.
 */
public final class ScreenContentLambda implements Function2 {

    /**
     * Chooses the branch that invoke runs and never changes after construction, so one instance
     * always renders the same screen. Values 0 to 17 each name a screen branch, and any other
     * value reaches the default branch.
     */
    public final int index;
    /**
     * The object the chosen branch casts and renders, so its required type depends on index: an
     * AgreementActivity for 0, a PurchaseProduct for 15, a WebFragmentCallback for the default.
     * Only branch 15 checks it for null.
     */
    public final Object receiver;

    /**
     * Nothing here checks that the receiver matches the type the index expects. A mismatch shows
     * up as a ClassCastException the first time invoke reaches that branch's cast.
     */
    public ScreenContentLambda(Object receiver, int i) {
        this.index = i;
        this.receiver = receiver;
    }

    /**
     * Called by the Compose runtime as a (Composer, Int) content function: p1 is the Composer and
     * p2 the boxed changed flags. The default branch is the exception and reads p1 as a Boolean
     * and p2 as a plain int argument. Only the branch for index runs, and each branch returns
     * Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed;
        Composer composer;
        // Shared return value for every branch, since a Function2 must return an object and none
        // of the content calls produce one.
        Unit unitValue = Unit.INSTANCE;
        // Read once into a local so each branch can cast it to its own screen type.
        Object target = this.receiver;
        // The switch dispatches straight on the stored value. A new screen needs an unused case
        // number and a receiver cast that matches the type passed with that number.
        switch ((int) index) {
            case 0: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Skip test repeated in every screen branch: if the low two bits of changed equal
                // 2 and the composer reports it may skip, the previous output is kept. For
                // example, changed = 6 gives 6 & 3 = 2, so a skipping composer skips the body.
                // With changed = 1, 1 & 3 = 1, so the body always runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    // Moves the composer past everything recorded for this group last time,
                    // keeping the slot table aligned without re-running the content.
                    composer.skipToGroupEnd();
                } else {
                    // Tracing runs only while a composition trace is being recorded. Each
                    // traceEventStart is paired with the traceEventEnd at the close of the same
                    // branch, so a return placed between them would leave a trace section open.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-185583834, changed, -1, "io.belvinor.android.box.main.AgreementActivity.onCreate.<anonymous> (AgreementActivity.kt:84)");
                    }
                    AgreementActivity topContext = (AgreementActivity) target;
                    // composableLambda remembers the content wrapper at this composer position
                    // under the given key with tracking on. The same wrapper is then reused across
                    // recompositions and can recompose on its own; its body is the agreement
                    // content built around the activity, hosted by BoxCompose.
                    ComposeUtilsKt.BoxCompose(topContext, ComposableLambdaKt.composableLambda(composer, 1272812026, true, ComposableContents.agreement(new AgreementContent(topContext))), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Each case returns from inside its own block, so no case falls through into the
                // next.
                return unitValue;
            }
            // Like branch 17, this branch needs no wrapper: it calls the activity's own composable
            // method directly with changed flags of 0.
            case 1: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-228230073, changed, -1, "io.belvinor.android.box.setting.AboutActivity.onCreate.<anonymous> (AboutActivity.kt:61)");
                    }
                    ((AboutActivity) target).ScreenContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 2: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1361694330, changed, -1, "io.belvinor.android.box.ui.TranslucentDialogActivity.setupView.<anonymous> (TranslucentDialogActivity.kt:28)");
                    }
                    TranslucentDialogActivity topContext = (TranslucentDialogActivity) target;
                    // Same hosting pattern as branch 0, with the remembered body produced by
                    // translucentDialogContentLambda for the dialog activity.
                    ComposeUtilsKt.BoxCompose(topContext, ComposableLambdaKt.composableLambda(composer, -170107610, true, TranslucentDialogContentKt.translucentDialogContentLambda(topContext)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 3: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1883394184, changed, -1, "io.belvinor.android.box.ui.birth.BirthAnimationActivity.onCreate.<anonymous> (BirthAnimationActivity.kt:172)");
                    }
                    BirthAnimationActivity topContext = (BirthAnimationActivity) target;
                    // Same hosting pattern again: BirthAnimationContent holds the activity and
                    // becomes the body remembered under this branch's key.
                    ComposeUtilsKt.BoxCompose(topContext, ComposableLambdaKt.composableLambda(composer, -521323428, true, new BirthAnimationContent(topContext)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 4: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(398056452, changed, -1, "io.belvinor.android.box.pyramid.PyramidSettingActivity.setupView.<anonymous> (PyramidSettingActivity.kt:67)");
                    }
                    PyramidSettingActivity topContext = (PyramidSettingActivity) target;
                    // Unlike the other BoxCompose branches, no lambda is built or remembered here.
                    // The prebuilt PyramidSettingComposables.lambda1 is passed as is, so the
                    // activity reaches BoxCompose only as its first argument.
                    ComposeUtilsKt.BoxCompose(topContext, PyramidSettingComposables.lambda1, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 5: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-607104487, changed, -1, "io.belvinor.android.box.ui.bluetooth.BluetoothAdvancedSettingActivity.onCreate.<anonymous> (BluetoothAdvancedSettingActivity.kt:28)");
                    }
                    BluetoothAdvancedSettingActivity topContext = (BluetoothAdvancedSettingActivity) target;
                    // Wraps the Bluetooth settings content in BoxTheme instead of BoxCompose, with
                    // null as the first argument. The Function2 cast only restates the wrapper's
                    // type for the call.
                    BoxThemeKt.BoxTheme(null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, -1202475867, true, new BluetoothSettingsContent(topContext)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 6: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-298942740, changed, -1, "io.belvinor.android.box.ui.bluetooth.BluetoothSettingFragment.setupView.<anonymous>.<anonymous> (BluetoothSettingFragment.kt:244)");
                    }
                    BluetoothDevicesFragment topContext = (BluetoothDevicesFragment) target;
                    // The fragment is wrapped twice before hosting: BluetoothSettingComposable
                    // holds the fragment, and ComposableContents.bluetoothSetting turns that into
                    // the block that composableLambda remembers.
                    ComposeUtilsKt.BoxCompose(topContext, ComposableLambdaKt.composableLambda(composer, 1875201944, true, ComposableContents.bluetoothSetting(new BluetoothSettingComposable(topContext))), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 7: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-765526139, changed, -1, "io.belvinor.android.box.ui.charging.LorlaZaSettingFragment.setupView.<anonymous>.<anonymous> (LorlaZaSettingFragment.kt:169)");
                    }
                    LorlaZaSettingFragment topContext = (LorlaZaSettingFragment) target;
                    // The inner Java lambda ignores the changed flags it receives and always calls
                    // ChargingSettingContent with 0, so that content gets no skip hints from this
                    // caller.
                    ComposeUtilsKt.BoxCompose(topContext, ComposableLambdaKt.composableLambda(composer, 1146044761, true, (Function2<Composer, Integer, Unit>) (c, ch) -> { ChargingSettingContentKt.ChargingSettingContent(topContext, c, 0); return Unit.INSTANCE; }), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 8: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // The cast comes before the skip check, so a receiver of the wrong type fails here
                // even on a recomposition that would have been skipped.
                CountDownEventActivity activity = (CountDownEventActivity) target;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1207841878, changed, -1, "io.belvinor.android.box.ui.countdown.CountDownEventActivity.onCreate.<anonymous> (CountDownEventActivity.kt:57)");
                    }
                    // Each remembered value sits in its own replaceable group with a distinct key.
                    // These groups must keep their order and their pairing with
                    // endReplaceableGroup, because the composer matches remembered slots by
                    // position within each group.
                    composer.startReplaceableGroup(-1685347471);
                    // True when the activity is a different instance from the one recorded at this
                    // slot, which forces a fresh loader for a recreated activity.
                    boolean changedInstance = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    // A new SelectedCountDownLoader is built only on first composition, when the
                    // slot still holds the Empty sentinel, or after the activity instance changes;
                    // otherwise the stored loader is reused.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new SelectedCountDownLoader(activity, null);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // LaunchedEffect takes its suspend block in Function2 form, so the remembered
                    // loader is cast to that type.
                    Function2 loadEffect = (Function2) rememberedValue;
                    composer.endReplaceableGroup();
                    // Keyed on the constant Unit, the effect starts the loader coroutine once when
                    // this content enters composition and keeps it across recompositions,
                    // cancelling it only when the content leaves. A key that varied would restart
                    // the load on every change.
                    EffectsKt.LaunchedEffect(unitValue, loadEffect, composer, 6);
                    int i = CountDownEventActivity.$stable;
                    // Selected items and options come from the selection view model as
                    // SnapshotStateList objects, so countDownEvent reads observable lists that
                    // trigger recomposition when their contents change. showOption is read as a
                    // plain field value on each composition.
                    SnapshotStateList selectedItems = activity.getSelectionViewModel().selectedItems;
                    boolean showOption = activity.showOption;
                    SnapshotStateList options = activity.getSelectionViewModel().options;
                    composer.startReplaceableGroup(-1685272996);
                    boolean changedInstance2 = composer.changedInstance(activity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Builds a function reference to the activity's onFinish method,
                        // remembered like the other callbacks so the same reference object is
                        // passed on every recomposition. Its trailing number differs from the one
                        // used for onConfirm.
                        Object finishReference = new ActionFunction(0, activity, CountDownEventActivity.class, "onFinish", "onFinish()V", 0, 15);
                        composer.updateRememberedValue(finishReference);
                        rememberedValue2 = finishReference;
                    }
                    KFunction onFinish = (KFunction) rememberedValue2;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1685271587);
                    boolean changedInstance3 = composer.changedInstance(activity);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Same pattern for onConfirm, in its own group keyed separately from
                        // onFinish so the two remembered references keep distinct slots.
                        Object confirmReference = new ActionFunction(0, activity, CountDownEventActivity.class, "onConfirm", "onConfirm()V", 0, 16);
                        composer.updateRememberedValue(confirmReference);
                        rememberedValue3 = confirmReference;
                    }
                    KFunction onConfirm = (KFunction) rememberedValue3;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1685310937);
                    boolean changedInstance4 = composer.changedInstance(activity);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // The event handler passed first among countDownEvent's callbacks is an
                        // ExploreClickHandler built from the activity and 5, reused until the
                        // activity instance changes.
                        rememberedValue4 = new ExploreClickHandler(activity, 5);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    Function2 eventHandler = (Function2) rememberedValue4;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1685306971);
                    boolean changedInstance5 = composer.changedInstance(activity);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Three SelectedCountDownAction handlers share the activity and differ
                        // only by the integer they are built with: 0 here, then 1 and 2. Each
                        // lives in its own group and becomes the first, second or third Function1
                        // argument of countDownEvent.
                        rememberedValue5 = new SelectedCountDownAction(activity, 0);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    Function1 firstAction = (Function1) rememberedValue5;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1685314186);
                    boolean changedInstance6 = composer.changedInstance(activity);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new SelectedCountDownAction(activity, 1);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    Function1 secondAction = (Function1) rememberedValue6;
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(-1685296692);
                    boolean changedInstance7 = composer.changedInstance(activity);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (changedInstance7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        rememberedValue7 = new SelectedCountDownAction(activity, 2);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    Function1 thirdAction = (Function1) rememberedValue7;
                    composer.endReplaceableGroup();
                    // Passes the two state lists, the option flag and all seven callbacks in this
                    // order. The remembered KFunction references are cast to Function0 to match
                    // the parameters, and changed flags of 0 leave countDownEvent to compare its
                    // inputs itself.
                    CoreUtilsKt.countDownEvent(selectedItems, showOption, options, eventHandler, firstAction, secondAction, thirdAction, (Function0) onFinish, (Function0) onConfirm, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 9: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1302254822, changed, -1, "io.belvinor.android.box.ui.zenteNix.ZenteNixSettingFragment.setupView.<anonymous>.<anonymous> (ZenteNixSettingFragment.kt:93)");
                    }
                    ZenteNixSettingFragment topContext = (ZenteNixSettingFragment) target;
                    ComposeUtilsKt.BoxCompose(topContext, ComposableLambdaKt.composableLambda(composer, -746191982, true, new ZenteNixSettingContent(topContext)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 10: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1707502131, changed, -1, "io.belvinor.android.box.ui.health.NucleicAcidActivity.onCreate.<anonymous> (NucleicAcidActivity.kt:87)");
                    }
                    NucleicAcidActivity topContext = (NucleicAcidActivity) target;
                    BoxThemeKt.BoxTheme(null, ComposableLambdaKt.composableLambda(composer, -872124479, true, new NucleicAcidContent(topContext)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 11: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1393699255, changed, -1, "io.belvinor.android.box.ui.material.MaterialSearchTypeFragment.setupView.<anonymous>.<anonymous> (MaterialSearchTypeFragment.kt:62)");
                    }
                    MaterialSearchTypeFragment topContext = (MaterialSearchTypeFragment) target;
                    ComposeUtilsKt.BoxCompose(topContext, ComposableLambdaKt.composableLambda(composer, -1063810677, true, ComposableContents.searchResults(new SearchResultsContent(topContext))), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 12: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Cast ahead of the skip check, as in branch 8.
                SentenceDetailActivity activity = (SentenceDetailActivity) target;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-203270534, changed, -1, "io.belvinor.android.box.ui.sentence.SentenceDetailActivity.onCreate.<anonymous> (SentenceDetailActivity.kt:51)");
                    }
                    // Remembers the back callback in its own keyed group, following the pattern of
                    // branch 8.
                    composer.startReplaceableGroup(-607647193);
                    boolean changedInstance = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    // The back callback is a BluetoothViewState built from the activity and 13. It
                    // is created only on first composition or when the activity instance changes,
                    // so SentenceDetail receives the same object across recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new BluetoothViewState(activity, 13);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onBack = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    SentenceScreens.SentenceDetail(onBack, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 13: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(146387975, changed, -1, "io.belvinor.android.box.ui.sentence.SentenceFragment.setupView.<anonymous>.<anonymous> (SentenceFragment.kt:35)");
                    }
                    SentenceFragment topContext = (SentenceFragment) target;
                    // Hosts the sentence content in BoxTheme with a null first argument, as
                    // branches 5 and 10 do.
                    BoxThemeKt.BoxTheme(null, ComposableLambdaKt.composableLambda(composer, -1196581741, true, new SentenceViewContent(topContext)), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 14: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Cast ahead of the skip check. The remembered callback below is tied to this
                // fragment's identity through changedInstance.
                SystemInfoFragment topContext = (SystemInfoFragment) target;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-138606944, changed, -1, "io.belvinor.android.box.ui.sysinfo.SystemInfoFragment.setupView.<anonymous>.<anonymous> (SystemInfoFragment.kt:51)");
                    }
                    composer.startReplaceableGroup(893676304);
                    boolean changedInstance = composer.changedInstance(topContext);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // SystemInfoActivityLambda is given the fragment and the value 2. The
                        // remembered result is handed to systemInfo as its only Function0
                        // argument.
                        rememberedValue = new SystemInfoActivityLambda(topContext, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 onAction = (Function0) rememberedValue;
                    composer.endReplaceableGroup();
                    SystemInfoComposables2.systemInfo(onAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 15: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                // Here the receiver is a product rather than a screen, and it may be null. The
                // cast accepts null, which the body turns into a placeholder.
                PurchaseProduct currentProduct = (PurchaseProduct) target;
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-460886034, changed, -1, "io.belvinor.android.box.ui.vip.ui.PurchaseSheet.<anonymous>.<anonymous> (PurchaseWidgetScreen.kt:275)");
                    }
                    // The two outcomes use different replaceable group keys. Switching between no
                    // product and a product therefore replaces the group's contents instead of
                    // reusing slots laid down by the other shape.
                    if (currentProduct == null) {
                        composer.startReplaceableGroup(-1618200326);
                        // A lone dash stands in for the price when no product is available.
                        TextKt.Text__4IGK_g("-", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-1618137458);
                        // The displayed price string is built from the product's currency field
                        // and its getAmount() value.
                        String priceText = androidx.compose.material3.OooO00o_2.OooOOO(currentProduct.currency, currentProduct.getAmount());
                        Object textStyleCompanion = TextStyle.Companion;
                        // Reads the theme colors from the composition, as BoxTheme.colors does
                        composer.startReplaceableGroup(-943207085);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-943207085, 6, -1, "io.belvinor.android.box.ui.theme.BoxTheme.<get-colors> (Theme.kt:59)");
                        }
                        // consume also registers this content as a reader of LocalColors, so a
                        // change in the colors provided above it recomposes the price.
                        ThemeColors colors = (ThemeColors) composer.consume(ThemeColorsKey.LocalColors);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        composer.endReplaceableGroup();
                        long textColor = colors.getTextColor();
                        long sp = TextUnitKt.getSp(16);
                        long lineHeight = TextUnitKt.getSp(22);
                        // The price is drawn with a style from priceTextStyle, built from the
                        // theme text color and the values 16 and 22, instead of through Text's own
                        // color and size parameters.
                        TextKt.Text__4IGK_g(priceText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, PriceTextStyleKt.priceTextStyle(textColor, 16, 22), composer, 0, 0, 65534);
                        // Closes the product group; the nested color group was already closed, so
                        // the start and end calls stay balanced.
                        composer.endReplaceableGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 16: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-946876208, changed, -1, "io.belvinor.android.box.ui.wallpaper.WallpaperDetailFragment.setupView.<anonymous>.<anonymous> (WallpaperDetailFragment.kt:72)");
                    }
                    WallpaperDetailFragment topContext = (WallpaperDetailFragment) target;
                    // As in branch 7, the inner lambda calls WallpaperPagerContent with changed
                    // flags fixed at 0 rather than the ones it receives.
                    ComposeUtilsKt.BoxCompose(topContext, ComposableLambdaKt.composableLambda(composer, -1480926084, true, (Function2<Composer, Integer, Unit>) (c, ch) -> { WallpaperPagerContentKt.WallpaperPagerContent(topContext, c, 0); return Unit.INSTANCE; }), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            case 17: {
                composer = (Composer) p1;
                changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(448025871, changed, -1, "io.belvinor.android.box.ui.weather.WeatherActivity.onCreate.<anonymous> (WeatherActivity.kt:77)");
                    }
                    ((WeatherActivity) target).CatWeatherSettingPage(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unitValue;
            }
            // Reached by any index outside 0 to 17. It does no composition work and has no skip
            // check. Calling getClass on p1 after the Boolean cast throws a NullPointerException
            // when p1 is null.
            default: {
                ((Boolean) p1).getClass();
                // The integer from p2 is forwarded to the receiver, which must be a
                // WebFragmentCallback; the Boolean in p1 is not passed on.
                int intValue2 = ((Number) p2).intValue();
                ((WebFragmentCallback) target).invoke(intValue2);
                return unitValue;
            }
        }
    }
}
