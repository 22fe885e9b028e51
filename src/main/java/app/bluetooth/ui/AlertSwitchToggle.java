/*
 * Handles a tap on an on/off switch in a settings screen and allows the change only for a
 * signed-in user. invoke receives the new checked state and the switch view. A user with a loaded
 * profile and a non-empty API token gets the change applied through the onCheckedChange callback,
 * unless they are turning the switch on and the shouldReject check refuses, in which case the
 * switch is reset and onRejected runs. Anyone else sees the switch turned off, a login toast and
 * the login page. Selector 0 reports analytics under headset alert window event names, and any
 * other value under charging animation alert window names.
 */
package app.bluetooth.ui;

import android.content.Context;

import com.bradalor.birth.R;

import app.client.ApiClient;
import app.widget4.WidgetHelper;
import common.Prefs;
import app.widget4.AppSettings;
import app.util7.AppHelper;
import app.track.WidgetInfoProvider;
import app.standby.StandbyMapper;
import app.push.core.JsonParser;
import app.push.core.ToastUtils;
import app.analytics.WidgetUtils;
import app.user.UserManager;

import io.belvinor.android.box.data.User;
import io.belvinor.android.box.view.BoxSwitchView;

public final class AlertSwitchToggle implements kotlin.jvm.functions.Function2 {
    /**
     * Selects only the pair of analytics event names: 0 picks the headset pair, and every other
     * value picks the charging animation pair.
     */
    public final int $r8$classId;
    public final Context f$0;
    /**
     * Predicate asked only when the switch is being turned on; a true answer cancels the change.
     */
    public final kotlin.jvm.functions.Function0 f$1;
    public final kotlin.jvm.functions.Function0 f$2;
    /**
     * Receives the accepted new state, TRUE or FALSE; it is not called on rejection or on the
     * signed-out path.
     */
    public final kotlin.jvm.functions.Function1 f$3;

    public AlertSwitchToggle(Context context, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function1 function1, int i) {
        this.$r8$classId = i;
        this.f$0 = context;
        this.f$1 = function0;
        this.f$2 = function02;
        this.f$3 = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        UserManager.Companion users = UserManager.Companion;
        kotlin.jvm.functions.Function1 onCheckedChange = this.f$3;
        kotlin.jvm.functions.Function0 onRejected = this.f$2;
        kotlin.jvm.functions.Function0 shouldReject = this.f$1;
        Context context = this.f$0;
        switch (classId) {
            case 0: {
                // Unboxing throws if the first argument is null; the view may be null and is
                // checked before each use.
                boolean checked = (Boolean) obj;
                BoxSwitchView view = (BoxSwitchView) obj2;
                // The user manager is set up before any check, for rejected and logged-out taps
                // too.
                users.getInstance();
                kotlin.Lazy store = AppSettings.mmkvLazy;
                Boolean no = Boolean.FALSE;
                // Only a logged-in user with a non-empty token may change the switch
                if ((Boolean) Prefs.get(no, "key_user_wechat_is_login")) {
                    // The in-memory user is preferred; the stored JSON profile is parsed only when
                    // that user is absent.
                    User user = AppHelper.currentUser;
                    if (user == null) {
                        Object parsed;
                        // Any exception from reading or parsing is caught as a Result failure,
                        // which is then mapped to null, so a bad stored profile sends the tap down
                        // the signed-out path instead of crashing it.
                        try {
                            String json = (String) Prefs.get("", "key_user_data");
                            parsed = (User) JsonParser.getInstance().fromJson(User.class, json);
                        } catch (Throwable e) {
                            parsed = kotlin.ResultKt.createFailure(e);
                        }
                        user = (User) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                    }
                    // Both a user object and a token of at least one character are required; an
                    // empty token leads to the login prompt even when the login flag is true.
                    if (user != null && ((CharSequence) ApiClient.INSTANCE.getCredentials().token).length() > 0) {
                        // The rejection check runs only when turning on, so turning off is never
                        // blocked.
                        if (checked && (Boolean) shouldReject.invoke()) {
                            if (view != null) {
                                // The view is reset so it does not stay shown as on after the
                                // change was refused.
                                view.setOpened(false);
                            }
                            onRejected.invoke();
                            return unit;
                        }
                        if (checked) {
                            // The use counter rises only on an accepted switch-on, before the
                            // callback and the analytics event.
                            AppSettings.INSTANCE.incrementFeatureUseCount();
                            onCheckedChange.invoke(Boolean.TRUE);
                            // The event is sent only when the context resolves to a trackable
                            // page; without one the state change still stands and only the event
                            // is skipped.
                            WidgetInfoProvider page = WidgetUtils.getTrackingActivity(context);
                            if (page != null) {
                                WidgetUtils.trackEventWithPage("enable_bluetooth_headset_alert_window", page,
                                        new StandbyMapper(18));
                            }
                            return unit;
                        }
                        onCheckedChange.invoke(no);
                        WidgetInfoProvider page = WidgetUtils.getTrackingActivity(context);
                        if (page != null) {
                            WidgetUtils.trackEventWithPage("turn_off_bluetooth_headset_alert_window", page,
                                    new StandbyMapper(18));
                        }
                        return unit;
                    }
                }
                // Reached when the login flag is false, no user can be loaded or the token is
                // empty; the switch is pushed back off before the login prompt.
                if (view != null) {
                    view.setOpened(false);
                }
                ToastUtils.show(context.getString(R.string.text_please_login));
                WidgetHelper.openLoginPage(context, null);
                return unit;
            }
            default: {
                // The same flow as case 0; only the analytics event names differ.
                boolean checked = (Boolean) obj;
                BoxSwitchView view = (BoxSwitchView) obj2;
                users.getInstance();
                kotlin.Lazy store = AppSettings.mmkvLazy;
                Boolean no = Boolean.FALSE;
                // Only a logged-in user with a non-empty token may change the switch
                if ((Boolean) Prefs.get(no, "key_user_wechat_is_login")) {
                    User user = AppHelper.currentUser;
                    if (user == null) {
                        Object parsed;
                        try {
                            String json = (String) Prefs.get("", "key_user_data");
                            parsed = (User) JsonParser.getInstance().fromJson(User.class, json);
                        } catch (Throwable e) {
                            parsed = kotlin.ResultKt.createFailure(e);
                        }
                        user = (User) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                    }
                    if (user != null && ((CharSequence) ApiClient.INSTANCE.getCredentials().token).length() > 0) {
                        if (checked && (Boolean) shouldReject.invoke()) {
                            if (view != null) {
                                view.setOpened(false);
                            }
                            onRejected.invoke();
                            return unit;
                        }
                        if (checked) {
                            AppSettings.INSTANCE.incrementFeatureUseCount();
                            onCheckedChange.invoke(Boolean.TRUE);
                            WidgetInfoProvider page = WidgetUtils.getTrackingActivity(context);
                            if (page != null) {
                                WidgetUtils.trackEventWithPage("enable_charging_animation_alert_window", page,
                                        new StandbyMapper(18));
                            }
                            return unit;
                        }
                        onCheckedChange.invoke(no);
                        WidgetInfoProvider page = WidgetUtils.getTrackingActivity(context);
                        if (page != null) {
                            WidgetUtils.trackEventWithPage("turn_off_charging_animation_alert_window", page,
                                    new StandbyMapper(18));
                        }
                        return unit;
                    }
                }
                if (view != null) {
                    view.setOpened(false);
                }
                ToastUtils.show(context.getString(R.string.text_please_login));
                WidgetHelper.openLoginPage(context, null);
                return unit;
            }
        }
    }
}
