/*
 * Adapts a two-argument call from Compose into a call to one of thirty composables, chosen by
 * kind, using three captured Object arguments. invoke casts composerArg to Composer and unboxes
 * changedArg. It then casts the captured values to the types the chosen target expects. Finally it
 * forwards them with the Composer and a changed mask built from the captured changedFlags. Every
 * branch returns Unit.INSTANCE. The three constructors differ only in which parameter lands in
 * which field, so the constructor used must match the slot order the chosen case reads.
 */
package app.settings;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.data.MaterialData;
import io.belvinor.android.box.data.User;
import io.belvinor.android.box.pyramid.PyramidGoodsRequest;
import io.belvinor.android.box.setting.AboutActivity;
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity;

import java.util.List;

import app.birth.ui.BirthAnimationVideoViewKt;
import app.birth.ui.BirthVideoState;
import app.birth.ui.CommonComposables;
import app.bluetooth.popup.VideoUploadViewModel;
import app.bluetooth.ui.BluetoothHeadsetComposables;
import app.bluetooth.ui.BluetoothSettingUiState;
import app.bluetooth.ui.BluetoothUploadKt;
import app.charging.compose.ChargingUploadScreen;
import app.lorlaZa.UploadViewModel;
import app.garnonix.GarnoNixSettingHandler;
import app.data.result.VipPageViewModel;
import app.delivery.ui.DeliveryPageKt;
import app.delivery.ui.WidgetSettingViewModel;
import app.zentenix.ui.AdUnlockKt;
import app.zentenix.ui.ExploreViewModel;
import app.zentenix.ui2.ZenteNixSettingKt;
import app.zentenix.ui2.ZenteNixViewModel;
import app.explore.search.MaterialSearchFragment;
import app.explore.search2.ExploreSearchKt;
import app.health.compose.NucleicAcidComposables;
import app.lifeservice.ui.PyramidIncomeViewModel;
import app.lifeservice.ui.PyramidJumpActivityKt;
import app.lifeservice.ui.PyramidWithdrawUiKt;
import app.lifeservice.ui.WithdrawStatus;
import app.links.StoreChannel;
import app.ui.components.SelectorsKt;
import app.ui.components.ViewState;
import app.ui.components.Variant;
import app.ui.components.WidgetSettingKt;
import app.ui.material.MaterialKt;
import app.ui.plan.PayTypeSelector;
import app.ui.plan.PayWallSheetKt;
import app.pridero.ui.ThemeInstallIconItem;
import app.pridero.ui.ThemeInstallPagesKt;
import app.widget.store.WidgetViewModel;
import app.widget8.SheetStateHolder;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.explore.state.SearchUiState;

/** Calls one of several composables, chosen by {@code kind}, with the captured arguments. */
public final class ComposeLambdaAction implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 28 each map to one target. Every other value,
     * negative included, reaches the default branch that draws IconItemCard.
     */
    public final int kind;
    /**
     * The captured values are typed as Object, and each case casts them to its own types. A value
     * whose type does not fit the chosen kind therefore fails with ClassCastException when invoke
     * runs, not when the object is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Captured once and never changed. invoke derives the forwarded mask from it on each call, so
     * repeated calls forward the same value.
     */
    public final int changedFlags;

    /**
     * Each argument goes straight into the field of the same name. kind is the last parameter even
     * though it is the first field.
     */
    public ComposeLambdaAction(Object first, Object second, Object third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * changedArg must be a non-null Integer because each case unboxes it, yet its value is
     * dropped. Only the captured changedFlags shapes the forwarded mask. For example, changedFlags
     * 6 becomes 6 | 1 = 7, which then passes through RecomposeScopeImplKt.updateChangedFlags.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.changedFlags;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // A single Unit instance is returned by every case, so callers never receive null.
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Case 0 treats first as the receiver and reads AboutActivity.$stable before
                // calling settingItem. That value is not forwarded.
                AboutActivity aboutActivity = (AboutActivity) first;
                String title = (String) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = AboutActivity.$stable;
                aboutActivity.settingItem(title, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 1: {
                Modifier modifier = (Modifier) first;
                ExploreItemData exploreItemData = (ExploreItemData) second;
                ExploreViewModel exploreViewModel = (ExploreViewModel) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The slots go out in plain first, second, third order, the layout most cases
                // follow.
                AdUnlockKt.RightPanel(modifier, exploreItemData, exploreViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 2: {
                // In cases 2 and 3, first is the receiver activity, so the call is an instance
                // method on it.
                VelroZaPreviewActivity velroZaPreviewActivity = (VelroZaPreviewActivity) first;
                ColumnScope columnScope = (ColumnScope) second;
                MaterialData materialData = (MaterialData) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = VelroZaPreviewActivity.$stable;
                velroZaPreviewActivity.showUseItemButton(columnScope, materialData, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 3: {
                // showTopToast takes the material data before the text. Callers therefore store
                // the text in second and the data in third.
                VelroZaPreviewActivity velroZaPreviewActivity = (VelroZaPreviewActivity) first;
                MaterialData materialData = (MaterialData) third;
                String text = (String) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = VelroZaPreviewActivity.$stable;
                velroZaPreviewActivity.showTopToast(materialData, text, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 4: {
                Modifier modifier = (Modifier) first;
                BirthVideoState birthVideoState = (BirthVideoState) second;
                // The content lambda in third is forwarded without being invoked here.
                Function2 content = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BirthAnimationVideoViewKt.BirthAnimationVideoView(modifier, birthVideoState, content, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 5: {
                // Cases 5 and 6 both call CommonComposables and share the slot layout. They differ
                // only in whether second holds a content lambda or an ImageBitmap.
                Modifier modifier = (Modifier) first;
                Function3 content = (Function3) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CommonComposables.clickableContent(modifier, content, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 6: {
                Modifier modifier = (Modifier) first;
                ImageBitmap imageBitmap = (ImageBitmap) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CommonComposables.clickableImage(modifier, imageBitmap, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 7: {
                Modifier modifier = (Modifier) first;
                PyramidGoodsRequest pyramidGoodsRequest = (PyramidGoodsRequest) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PyramidJumpActivityKt.goodsPromotion(modifier, pyramidGoodsRequest, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 8: {
                // Case 8 forwards third before second. The callback stored in third becomes
                // taobaoAuth's first callback parameter, and the one in second becomes its next.
                Modifier modifier = (Modifier) first;
                Function0 firstCallback = (Function0) third;
                Function0 secondCallback = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PyramidJumpActivityKt.taobaoAuth(modifier, firstCallback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 9: {
                Modifier modifier = (Modifier) first;
                PyramidIncomeViewModel pyramidIncomeViewModel = (PyramidIncomeViewModel) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // pyramidWithdraw takes one more int after the changed mask, and 0 is passed here.
                // Cases 12, 13, 23 and 24 call targets of the same shape and also pass 0.
                PyramidWithdrawUiKt.pyramidWithdraw(modifier, pyramidIncomeViewModel, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), 0);
                return unitValue;
            }
            case 10: {
                // Case 10 sends the view model from first, the callback from third, and the status
                // from second, in that order.
                PyramidIncomeViewModel pyramidIncomeViewModel = (PyramidIncomeViewModel) first;
                Function0 onClick = (Function0) third;
                WithdrawStatus withdrawStatus = (WithdrawStatus) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PyramidWithdrawUiKt.withdrawSuccessUi(pyramidIncomeViewModel, onClick, withdrawStatus, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 11: {
                // Case 11 requires a Context in second. Any other object fails the cast before the
                // setting item is drawn.
                BluetoothSettingUiState bluetoothSettingUiState = (BluetoothSettingUiState) first;
                Context context = (Context) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BluetoothHeadsetComposables.UploadAudioSettingItem(bluetoothSettingUiState, context, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 12: {
                Modifier modifier = (Modifier) first;
                VideoUploadViewModel videoUploadViewModel = (VideoUploadViewModel) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BluetoothUploadKt.publishButton(modifier, videoUploadViewModel, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), 0);
                return unitValue;
            }
            case 13: {
                // Case 13 swaps like case 8: third feeds uploadScreen's first callback parameter
                // and second feeds the next one.
                VideoUploadViewModel videoUploadViewModel = (VideoUploadViewModel) first;
                Function0 firstCallback = (Function0) third;
                Function0 secondCallback = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BluetoothUploadKt.uploadScreen(videoUploadViewModel, firstCallback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), 0);
                return unitValue;
            }
            case 14: {
                Modifier modifier = (Modifier) first;
                UploadViewModel uploadViewModel = (UploadViewModel) second;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 14 has the same slot layout as case 12, but with a different view model
                // type and a target with no trailing int.
                ChargingUploadScreen.publishButton(modifier, uploadViewModel, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 15: {
                Modifier modifier = (Modifier) first;
                // The raw List is forwarded without checking its elements. Their type must suit
                // simpleSheetSelector, or any failure surfaces inside that call.
                List list = (List) second;
                Function1 onSelect = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SelectorsKt.simpleSheetSelector(modifier, list, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 16: {
                Modifier modifier = (Modifier) first;
                ViewState viewState = (ViewState) second;
                Function1 onSelect = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                SelectorsKt.WidgetForegroundSelector(modifier, viewState, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 17: {
                Modifier modifier = (Modifier) first;
                // Case 17 takes the bitmap from third and the text from second, so the target
                // receives them in reverse slot order.
                ImageBitmap imageBitmap = (ImageBitmap) third;
                String text = (String) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                WidgetSettingKt.singleImageBitmapPreview(modifier, imageBitmap, text, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 18: {
                ExploreItemData exploreItemData = (ExploreItemData) first;
                WidgetSettingViewModel widgetSettingViewModel = (WidgetSettingViewModel) second;
                List list = (List) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Case 18 forwards item data, view model and list in slot order, with no Modifier
                // argument.
                DeliveryPageKt.DeliveryPage(exploreItemData, widgetSettingViewModel, list, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 19: {
                ZenteNixViewModel zenteNixViewModel = (ZenteNixViewModel) first;
                // Case 19 also forwards third before second, so the callback in third becomes
                // zenteNixSetting's first callback parameter.
                Function0 firstCallback = (Function0) third;
                Function0 secondCallback = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ZenteNixSettingKt.zenteNixSetting(zenteNixViewModel, firstCallback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 20: {
                // Case 20 stores the content lambda in first and the text in second, yet
                // ChoosableItem takes the text first and the lambda second.
                String text = (String) second;
                Function2 content = (Function2) first;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NucleicAcidComposables.ChoosableItem(text, content, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 21: {
                Modifier modifier = (Modifier) first;
                // Case 21 passes the User from third before the text from second.
                User user = (User) third;
                String text = (String) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MaterialKt.materialDesc(modifier, user, text, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 22: {
                // first is the receiver fragment. The text in second and the modifier in third are
                // forwarded in slot order.
                MaterialSearchFragment materialSearchFragment = (MaterialSearchFragment) first;
                String text = (String) second;
                Modifier modifier = (Modifier) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // HistoryTag is MaterialSearchFragment's composable (keyword, modifier), then the
                // composer and the flags.
                materialSearchFragment.HistoryTag(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 23: {
                Modifier modifier = (Modifier) first;
                StoreChannel storeChannel = (StoreChannel) second;
                Function1 onSelect = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // PayTypeSelector here is a static method on the class of the same name. The store
                // channel in second and the selection callback in third are forwarded in order.
                PayTypeSelector.PayTypeSelector(modifier, storeChannel, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), 0);
                return unitValue;
            }
            case 24: {
                Modifier modifier = (Modifier) first;
                VipPageViewModel vipPageViewModel = (VipPageViewModel) second;
                Function2 content = (Function2) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The content lambda in third is forwarded as a Function2 along with the view
                // model, followed by the trailing 0.
                PayWallSheetKt.PayWallLifeVipProducts(modifier, vipPageViewModel, content, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), 0);
                return unitValue;
            }
            case 25: {
                // Case 25 puts the text from second ahead of the search state from first.
                String text = (String) second;
                SearchUiState searchUiState = (SearchUiState) first;
                Function1 onSelect = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ExploreSearchKt.multiTypeView(text, searchUiState, onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 26: {
                // Cases 26 and 27 use first as the receiver handler. Only second and third become
                // arguments of the rendering method.
                GarnoNixSettingHandler garnoNixSettingHandler = (GarnoNixSettingHandler) first;
                WidgetViewModel widgetViewModel = (WidgetViewModel) second;
                SheetStateHolder sheetStateHolder = (SheetStateHolder) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                garnoNixSettingHandler.renderFolderSheetLayout(widgetViewModel, sheetStateHolder, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 27: {
                GarnoNixSettingHandler garnoNixSettingHandler = (GarnoNixSettingHandler) first;
                Variant variant = (Variant) second;
                // The content in third is a Function3 here, whereas case 24's content in the same
                // slot is a Function2.
                Function3 content = (Function3) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                garnoNixSettingHandler.renderPreviewContainer(variant, content, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            case 28: {
                // Case 28 and default share the two Function1 callbacks in second and third. They
                // differ only in the first slot: a whole list for IconLst, and a single item for
                // IconItemCard.
                List list = (List) first;
                Function1 firstCallback = (Function1) second;
                Function1 secondCallback = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ThemeInstallPagesKt.IconLst(list, firstCallback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
            default: {
                // Reached for any kind outside 0 to 28. If first is not a ThemeInstallIconItem,
                // the cast throws ClassCastException.
                ThemeInstallIconItem themeInstallIconItem = (ThemeInstallIconItem) first;
                Function1 firstCallback = (Function1) second;
                Function1 secondCallback = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ThemeInstallPagesKt.IconItemCard(themeInstallIconItem, firstCallback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            }
        }
    }

    // Same as the main constructor, but takes the second and third arguments in swapped order.
    public ComposeLambdaAction(Object first, Object third, Object second, int changedFlags, int kind, boolean swapped) {
        // The boolean is never read; its presence alone selects this overload. Calling it with (a,
        // b, c, flags, kind, true) gives first = a, third = b and second = c.
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * The text leads the parameter list but is stored as second, and the Lazy is stored as third.
     * A case used with this constructor reads the text from second and receives the Lazy object
     * itself from third.
     */
    public ComposeLambdaAction(String text, Object first, Lazy lazy, int changedFlags, int kind) {
        this.kind = kind;
        this.second = text;
        this.first = first;
        this.third = lazy;
        this.changedFlags = changedFlags;
    }
}
