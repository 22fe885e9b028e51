/*
 * Supplies one value per call, chosen by the type fixed at construction. The value is a
 * settings-derived flag, a fixed string or string list, a new helper object, a shared singleton or
 * view model, or Unit. Two cases read persisted settings with a false default. Three cases fetch a
 * view model from the store held by the main context holder. Values outside 0 to 28 take the last
 * branch.
 */
package app.photo.setting;

import androidx.lifecycle.ViewModelProvider;

import io.belvinor.android.box.data.User;
import io.belvinor.android.box.ui.photo.BluetoothHeadsetBgPermissionTipsDialogView;
import io.belvinor.android.box.ui.photo.domain.VelroZaPermissionTipsDialogView;
import io.belvinor.android.box.ui.photo.domain.VelroZaShareOrImportDialogView;
import io.belvinor.android.box.ui.photo.domain.ContributeTypeSelectDialogView;
import io.belvinor.android.box.ui.photo.domain.WatermarkEditAuthorDialogView;
import io.belvinor.android.box.ui.photo.domain.WatermarkEditSignDialogView;
import io.belvinor.android.box.ui.user.CancelUserDialogView;
import io.belvinor.android.box.ui.user.CancelUserTipsDialogView;
import io.belvinor.android.box.ui.user.EditProfileTopMenuView;
import io.belvinor.android.box.ui.vip.ui.SubscriptionContinuousProtocolDialogView;
import io.belvinor.android.box.ui.vip.widget.TrialVipDialogView;
import io.belvinor.android.box.ui.pridero.ThemeInstallActivity;
import io.belvinor.android.box.ui.pridero.ThemeReplaceIconActivity;

import app.bootstrap.MainContextHolder;
import app.client.ApiClient;
import app.desktop.theme.ThemeInstallViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.Unit;
import app.paging.load.PagingLoader;
import app.user.UserManager;
import app.util.calendar.DateRangeUtil;
import app.util7.AppHelper;
import app.widget.gif.PhotoViewModel;
import app.widget4.AppSettings;

public final class SettingsValueSupplier implements Function0 {
    /**
     * Selects the supplied value, so a given instance always yields the same kind of value.
     */
    public final int type;

    public SettingsValueSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        MainContextHolder mainContextHolder = MainContextHolder.INSTANCE;
        Unit unitValue = Unit.INSTANCE;
        switch (i) {
            case 0: {
                Lazy settingsStore = AppSettings.mmkvLazy;
                // Returns the negation of the stored flag, which defaults to false. It yields true
                // until that key is stored as true; with no entry saved yet, the result is true.
                return !(Boolean) AppSettings.get(Boolean.FALSE, "key_audio_photo_store_is_clicked");
            }
            case 1:
                return Boolean.FALSE;
            case 2: {
                // Cases of this shape read a view class's $stable field and return Unit.
                int stable = BluetoothHeadsetBgPermissionTipsDialogView.$stable;
                return unitValue;
            }
            case 3:
                // Builds a new two-element list of fixed strings on each call.
                return kotlin.collections.CollectionsKt.listOf(new String[]{"\u7167\u7247\u751f\u6210", "\u7ec4\u4ef6\u8bbe\u7f6e"});
            case 4: {
                int stable = VelroZaPermissionTipsDialogView.$stable;
                return unitValue;
            }
            case 5: {
                int stable = VelroZaShareOrImportDialogView.$stable;
                return unitValue;
            }
            case 6: {
                int stable = VelroZaShareOrImportDialogView.$stable;
                return Boolean.TRUE;
            }
            case 7: {
                int stable = ContributeTypeSelectDialogView.$stable;
                return unitValue;
            }
            case 8: {
                int stable = WatermarkEditAuthorDialogView.$stable;
                return unitValue;
            }
            case 9: {
                int stable = WatermarkEditSignDialogView.$stable;
                return unitValue;
            }
            case 10:
                // Cases 10 and 11 create a new object per call, while case 12 returns the shared
                // ApiClient instance.
                return new PagingLoader();
            case 11:
                return new DateRangeUtil();
            case 12:
                return ApiClient.INSTANCE;
            case 13: {
                int stable = CancelUserDialogView.$stable;
                return unitValue;
            }
            case 14: {
                int stable = CancelUserTipsDialogView.$stable;
                return unitValue;
            }
            case 15: {
                int stable = EditProfileTopMenuView.$stable;
                return unitValue;
            }
            case 16:
                // ViewModelProvider.get returns the PhotoViewModel already in the holder's store
                // or creates one, so repeated calls get the same instance.
                return (PhotoViewModel) new ViewModelProvider(mainContextHolder.getContext()).get(PhotoViewModel.class);
            case 17: {
                UserManager userManager = UserManager.Companion.getInstance();
                Lazy settingsStore = AppSettings.mmkvLazy;
                User user;
                boolean isLoggedInVip;
                // All checks must hold: the stored login flag is true, a current user exists, the
                // token is non-empty, and UserManager's user is non-null and VIP. For example, a
                // true flag, a present current user and a non-empty token with a null UserManager
                // user give false here.
                if ((Boolean) AppSettings.get(Boolean.FALSE, "key_user_wechat_is_login")
                        && AppHelper.getCurrentUser() != null
                        && ApiClient.INSTANCE.getCredentials().token.length() > 0
                        && (user = userManager.user) != null && user.isVip()
                        && ApiClient.INSTANCE.getCredentials().token.length() > 0
                        && AppHelper.getCurrentUser() != null) {
                    isLoggedInVip = true;
                } else {
                    isLoggedInVip = false;
                }
                // Inverted, so true means not a logged-in VIP, which includes any failed check.
                return !isLoggedInVip;
            }
            case 18:
                // Cases 18 to 27 return fixed strings, some written as escaped Unicode text.
                return "fetch vip product failed";
            case 19:
                return "fetch widget product failed";
            case 20:
                return "\u6ed1\u52a8\u5230\u5e95\u90e8";
            case 21:
                return "refresh profile after trial";
            case 22: {
                int stable = SubscriptionContinuousProtocolDialogView.$stable;
                return unitValue;
            }
            case 23: {
                int stable = TrialVipDialogView.$stable;
                return unitValue;
            }
            case 24:
                return "\u8fdb\u5165\u534f\u7a0b";
            case 25:
                return "\u4e0b\u8f7d\u5f00\u59cb";
            case 26:
                return "\u83b7\u53d6\u6210\u529f";
            case 27:
                return "\u66f4\u65b0\u5927\u5c0f";
            case 28: {
                int stable = ThemeInstallActivity.$stable;
                // Case 28 and the default both return the ThemeInstallViewModel from the holder's
                // store, so either type gets the same instance.
                return (ThemeInstallViewModel) new ViewModelProvider(mainContextHolder.getContext()).get(ThemeInstallViewModel.class);
            }
            default: {
                int stable = ThemeReplaceIconActivity.$stable;
                return (ThemeInstallViewModel) new ViewModelProvider(mainContextHolder.getContext()).get(ThemeInstallViewModel.class);
            }
        }
    }
}
