/*
 * Packs many unrelated no-argument callbacks into one class, chosen by the int given to the
 * constructor. Invoke switches on that value and, depending on the case, returns Unit, a fixed
 * string, a Boolean, a PhotoViewModel or a newly built MaterialSearchTypeFragment. Callers must
 * cast the Object result to the type their case yields. Cases 0 to 28 are listed explicitly. Any
 * other value, negatives included, takes the default branch, which returns the same kind of value
 * as case 28.
 */
package app.ui.components;

import android.os.Bundle;

import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bootstrap.MainContextHolder;
import app.client.ApiClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.island.CountdownDispatcher;
import app.selector.AppCoroutineBase;
import app.ui.material.MaterialSearchTypeFragment;
import app.user.UserManager;
import app.util.Helpers;
import app.util7.AppHelper;
import app.widget.gif.PhotoViewModel;
import app.widget4.AppSettings;

import io.belvinor.android.box.data.User;
import io.belvinor.android.box.ui.dialog.AccessibilityTutorialDialogView;
import io.belvinor.android.box.ui.dialog.AgreementDialogView;
import io.belvinor.android.box.ui.dialog.BackgroundPermissionDialogView;
import io.belvinor.android.box.ui.dialog.HomeOperateDialogView;
import io.belvinor.android.box.ui.dialog.HomeWidgetKitDialogView;
import io.belvinor.android.box.ui.dialog.HomeWidgetKitGiveUpDialogView;
import io.belvinor.android.box.ui.dialog.PermissionDialogView;
import io.belvinor.android.box.ui.dialog.ShortcutPermissionDialogView;
import io.belvinor.android.box.ui.dialog.UserCommentsFeedbackDialogView;
import io.belvinor.android.box.ui.dialog.UserCommentsFeedbackForOfficialDialogView;
import io.belvinor.android.box.ui.dialog.WidgetAddTutorialDialogView;
import io.belvinor.android.box.ui.distance.DistanceSettingActivity;
import app.music.detail.FilmMusicPlayDetailFragment;
import app.music.detail.IpodMusicPlayDetailFragment;
import io.belvinor.android.box.view.CountDownPurchaseView;

/**
 * Shared no-argument callback; {@code type} selects what {@link #invoke()} yields.
 */
public final class GuideType implements Function0 {
    /**
     * Set once at construction, so an instance always takes the same branch; several behaviors
     * need several instances.
     */
    public final int type;

    public GuideType(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Returned by cases 0 and 2 to 12.
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                Modifier modifier = SubmitKt.composedModifier;


                return unit;
            // Cases 1, 13, 15, 16 and 21 return constant strings rather than Unit.
            case 1:
                return "handle submit error";
            case 2:
                int accessibilityValue = AccessibilityTutorialDialogView.$stable;


                return unit;
            case 3:
                int agreementValue = AgreementDialogView.$stable;


                return unit;
            case 4:
                int backgroundPermissionValue = BackgroundPermissionDialogView.$stable;


                return unit;
            case 5:
                int homeOperateValue = HomeOperateDialogView.$stable;


                return unit;
            case 6:
                int widgetKitValue = HomeWidgetKitDialogView.$stable;


                return unit;
            case 7:
                int widgetKitGiveUpValue = HomeWidgetKitGiveUpDialogView.$stable;


                return unit;
            case 8:
                int permissionValue = PermissionDialogView.$stable;


                return unit;
            case 9:
                int shortcutPermissionValue = ShortcutPermissionDialogView.$stable;


                return unit;
            case 10:
                int feedbackValue = UserCommentsFeedbackDialogView.$stable;


                return unit;
            case 11:
                int officialFeedbackValue = UserCommentsFeedbackForOfficialDialogView.$stable;


                return unit;
            case 12:
                int widgetAddValue = WidgetAddTutorialDialogView.$stable;


                return unit;
            case 13:
                int distanceMode = DistanceSettingActivity.$stable;


                return "checkForAddWidgetAction";
            case 14:
                int purchaseFlag = CountDownPurchaseView.$stable;
                UserManager userManager = UserManager.pool.getUserManager();
                // Case 14 yields true unless the user counts as a logged-in VIP. That requires the
                // stored login setting (default false) to be true, a current user to exist, the
                // API token to be non-empty, and the user manager's user to be non-null with isVip
                // true. For example, a VIP whose token is empty still gets true.
                boolean loggedInVip = false;
                if (((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_user_wechat_is_login")).booleanValue() && AppHelper.getCurrentUser() != null && ((CharSequence) ApiClient.getCredentials().token).length() > 0) {
                    User user = userManager.user;
                    if (user != null && user.isVip()) {
                        if (((CharSequence) ApiClient.getCredentials().token).length() > 0 && AppHelper.getCurrentUser() != null) {
                            loggedInVip = true;
                        }
                    }
                }
                return Boolean.valueOf(!loggedInVip);
            case 15:
                int countdownKind = CountdownDispatcher.DEFAULT_KIND;


                return "MusicLyricView createLyricCountDown3";
            case 16:
                return "AssetVideo onResume";
            case 17:
                // Returns SubmitKt.shouldShowRewardAd's result unconverted.
                return SubmitKt.shouldShowRewardAd();
            case 18:
                // Passes the current size of AppCoroutineBase.emptyList and a log prefix to
                // Helpers.appendIntToString, and returns its result.
                return Helpers.appendIntToString(AppCoroutineBase.emptyList.size(), "load applications loadedSize:");
            case 19:
                // The provider is built on the object from the main context holder. Calls with the
                // same owner get the instance held in that owner's store instead of a new one each
                // time.
                return (PhotoViewModel) new ViewModelProvider(MainContextHolder.INSTANCE.getContext()).get(PhotoViewModel.class);
            case 20:
                // Type 20 always yields false.
                return false;
            case 21:
                return "Failed to get data";
            case 22: {
                // Cases 22 to 27 each build a new MaterialSearchTypeFragment whose argument bundle
                // carries a "type" string. Case 22 uses an empty string, and cases 23 to 27 use
                // wallpaper, theme, audio-photo, bluetooth-popup and charging-animation.
                Fragment materialSearchTypeFragment = new MaterialSearchTypeFragment();
                Bundle bundle = new Bundle();
                // An empty string is stored rather than leaving the key out, so the bundle still
                // contains "type".
                bundle.putString("type", "");
                materialSearchTypeFragment.setArguments(bundle);


                return materialSearchTypeFragment;
            }
            case 23: {
                Fragment materialSearchTypeFragment = new MaterialSearchTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "wallpaper");
                materialSearchTypeFragment.setArguments(bundle);


                return materialSearchTypeFragment;
            }
            case 24: {
                Fragment materialSearchTypeFragment = new MaterialSearchTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "theme");
                materialSearchTypeFragment.setArguments(bundle);


                return materialSearchTypeFragment;
            }
            case 25: {
                Fragment materialSearchTypeFragment = new MaterialSearchTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "audio-photo");
                materialSearchTypeFragment.setArguments(bundle);


                return materialSearchTypeFragment;
            }
            case 26: {
                Fragment materialSearchTypeFragment = new MaterialSearchTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "bluetooth-popup");
                materialSearchTypeFragment.setArguments(bundle);


                return materialSearchTypeFragment;
            }
            case 27: {
                Fragment materialSearchTypeFragment = new MaterialSearchTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "charging-animation");
                materialSearchTypeFragment.setArguments(bundle);


                return materialSearchTypeFragment;
            }
            case 28:
                int filmValue = FilmMusicPlayDetailFragment.$stable;
                // Reads the notification music image path setting with an empty-string default and
                // passes it with a log prefix to OooO00o_2.OooOOO0, returning that result.
                return androidx.appcompat.view.menu.OooO00o_2.OooOOO0(AppSettings.getSetting("", "key_notification_music_image_path"), "FilmMusicPlayDetailFragment NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE ");
            default:
                // Any type outside 0 to 28 lands here and returns the same value as case 28, log
                // prefix included.
                int ipodValue = IpodMusicPlayDetailFragment.$stable;
                return androidx.appcompat.view.menu.OooO00o_2.OooOOO0(AppSettings.getSetting("", "key_notification_music_image_path"), "FilmMusicPlayDetailFragment NOTIFICATION_MUSIC_ACTION_URL_IMAGE_UPDATE ");
        }
    }
}
