/*
 * Opens the audio-photo widget setting screen from the preview activity, with kind 1 as the gated
 * entry point. Kind 1 logs a click and requires the stored login flag, a resolved User and a
 * non-empty API token. It then passes a new kind 0 instance to
 * PermissionDialogHelper.showWidgetAdIfEnabled as the step to run afterwards; failing any check
 * opens the login page. Kind 0 starts FragHubActivity hosting VelroZaSettingFragment with the
 * material key and widget extras, then finishes the preview.
 */
package app.velroza;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.belvinor.android.box.base.FragHubActivity;
import io.belvinor.android.box.data.MaterialData;
import io.belvinor.android.box.data.User;
import io.belvinor.android.box.ui.velroza.VelroZaPreviewActivity;

import app.album.publish.LazyConstantProvider;

import app.photo.setting.VelroZaSettingFragment;

import app.widget4.AppSettings;
import app.widget4.WidgetHelper;

import app.user.UserManager;

import app.util7.AppHelper;

import app.client.ApiClient;

import app.data.store.PermissionDialogHelper;

import app.navigation.CommonUtils;

import app.bundle.CoreUtilsKt;

import app.analytics.WidgetUtils;

import app.prefs2.AppUtils;

import kotlin.Unit;

// kind 0 opens the audio photo setting page; kind 1 checks the login before doing so.
public final class AudioShareAction implements kotlin.jvm.functions.Function0 {
    /**
     * Either 0 or 1, fixed by which constructor is used; any value other than 0 runs the
     * login-checked path.
     */
    public final int kind;
    public final Context context;
    public final MaterialData material;
    public final VelroZaPreviewActivity activity;

    /**
     * The argument order Context, MaterialData, activity selects kind 0; the other constructor
     * takes the activity first and selects kind 1.
     */
    public AudioShareAction(Context context, MaterialData data, VelroZaPreviewActivity activity) {
        this.kind = 0;
        this.context = context;
        this.material = data;
        this.activity = activity;
    }

    public AudioShareAction(VelroZaPreviewActivity activity, Context context, MaterialData data) {
        this.kind = 1;
        this.activity = activity;
        this.context = context;
        this.material = data;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        String materialKey = null;
        MaterialData data = material;
        Context context = this.context;
        VelroZaPreviewActivity activity = this.activity;
        switch (currentKind) {
            case 0: {
                int flag = VelroZaPreviewActivity.DEFAULT_FLAG;
                AppUtils.setLogTag(null, new LazyConstantProvider(3));
                // A null material gives a null redeem_key.
                String key = data != null ? data.getKey() : materialKey;
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("redeem_key", key), new kotlin.Pair("widget_family", "small"), new kotlin.Pair("widget_type", "audio-photo"));
                Intent intent = new Intent(context, FragHubActivity.class);
                // The fragment class goes under fragment_hub and the widget extras are merged into
                // the same bundle, so one bundle carries all four keys.
                Bundle arguments = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("fragment_hub", VelroZaSettingFragment.class));
                arguments.putAll(bundle);
                CommonUtils.startActivityWithExtras(intent, arguments, intent, context, intent);
                // The preview is closed once the setting screen has been started.
                activity.finish();
                return unit;
            }
            default: {
                int flag = VelroZaPreviewActivity.DEFAULT_FLAG;
                WidgetUtils.trackEventWithPage("use_content_click", activity, new PreviewSetupLambda(activity, 0));
                UserManager.getInstance();
                kotlin.Lazy lazy = AppSettings.mmkvLazy;
                // The login flag defaults to false when the setting is absent, which leads
                // straight to the login page.
                boolean isLogin = ((Boolean) AppSettings.getSetting(Boolean.FALSE, "key_user_wechat_is_login")).booleanValue();
                if (isLogin) {
                    User currentUser = AppHelper.currentUser;
                    String emptyKey = "";
                    if (currentUser == null) {
                        // Fall back to the user stored as JSON in the settings.
                        Object userValue;
                        try {
                            userValue = app.push.core.JsonParser.getInstance().fromJson(User.class, (String) AppSettings.getSetting("", "key_user_data"));
                        } catch (Throwable t) {
                            userValue = kotlin.ResultKt.createFailure(t);
                        }
                        // An kotlin.Result.Failure result, as produced on failure, counts as no user.
                        currentUser = (User) (userValue instanceof kotlin.Result.Failure ? null : userValue);
                    }
                    // A user found in memory or in the stored JSON is not enough; the credentials
                    // token must also be non-empty.
                    if (currentUser != null && ((CharSequence) ApiClient.getCredentials().token).length() > 0) {
                        if (data != null) {
                            materialKey = data.getKey();
                        }
                        // A null material or a null key is sent as the empty string.
                        PermissionDialogHelper.showWidgetAdIfEnabled(context, "audio_photo", materialKey != null ? materialKey : emptyKey, new AudioShareAction(context, data, activity));
                        return unit;
                    }
                }
                // Reached when the flag is false, no user is found, or the token is empty.
                WidgetHelper.openLoginPage(context, null);
                return unit;
            }
        }
    }
}
