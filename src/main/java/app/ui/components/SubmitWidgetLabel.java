/*
 * Draws the submit button's text. It picks the update or save string from isUpdate and decides
 * whether the current user is a logged-in VIP. It then shows the label through SubmitKt.IconText,
 * adding the VIP crown icon only for users who are not logged-in VIPs when isVipCrownShown is set.
 * Each of the three branches sits in its own replaceable group with a distinct key.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.bradalor.birth.R;

import io.belvinor.android.box.data.User;

import app.client.ApiClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.user.UserManager;
import app.util7.AppHelper;
import app.widget4.AppSettings;

public final class SubmitWidgetLabel implements Function2 {
    public final boolean isUpdate;
    public final boolean isVipCrownShown;

    public SubmitWidgetLabel(boolean isUpdate, boolean isVipCrownShown) {
        this.isUpdate = isUpdate;
        this.isVipCrownShown = isVipCrownShown;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changed).intValue();
        // Same skip rule as the container: low two bits equal to 2 plus a skipping composer jump
        // to the group end.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(773724021, intValue, -1, "io.belvinor.android.box.ui.compose.components.SubmitWidget.<anonymous>.<anonymous>.<anonymous> (Submit.kt:228)");
            }
            // The string depends only on isUpdate, and the icon choice below never changes it.
            int labelRes = this.isUpdate ? R.string.common_widget_setting_update : R.string.common_widget_setting_save;
            UserManager userManager = UserManager.pool.getUserManager();
            // Becomes true only when the login setting (default false) is true, a current user
            // exists, the API token is non-empty, and the user manager's user is non-null and VIP.
            boolean loggedInVip = false;
            if (((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_user_wechat_is_login")).booleanValue()) {
                if (AppHelper.getCurrentUser() != null && ((CharSequence) ApiClient.getCredentials().token).length() > 0) {
                    User user = userManager.user;
                    if (user != null && user.isVip() && ((CharSequence) ApiClient.getCredentials().token).length() > 0 && AppHelper.getCurrentUser() != null) {
                        loggedInVip = true;
                    }
                }
            }
            // For example, a VIP whose login setting is false gets loggedInVip false, so with
            // isVipCrownShown true the crown still appears.
            if (loggedInVip) {
                composer.startReplaceableGroup(230357714);
                SubmitKt.IconText(null, labelRes, null, composer, 384);
                composer.endReplaceableGroup();
            } else if (this.isVipCrownShown) {
                composer.startReplaceableGroup(230360076);
                // The only branch that passes an icon; the crown drawable id is boxed as an
                // Integer where the other branches pass null.
                SubmitKt.IconText(null, labelRes, Integer.valueOf(R.drawable.ic_widget_vip_crown), composer, 384);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(230363026);
                SubmitKt.IconText(null, labelRes, null, composer, 384);
                composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
