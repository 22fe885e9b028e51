/*
 * Maps an integer variant, fixed at construction, to a value that is produced only when invoke
 * runs. Most variants give fixed log text, a few assemble text from runtime data, and some return
 * an object from a widget class's factory. Case 15 has no branch, so it falls to the default along
 * with any value outside 0 to 28.
 */
package app.widget5;

import app.data.store.PermissionDialogHelper;
import app.widget.fishwork.ForegroundServiceHelper;
import app.widget4.AppSettings;

import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider;
import io.belvinor.android.box.widget.dailymood.DailyMood2x2Widget;
import io.belvinor.android.box.widget.dailymood.DailyMood4x2Widget;
import io.belvinor.android.box.widget.distance.CommonDistance2x2Widget;
import io.belvinor.android.box.widget.distance.CommonDistance4x2Widget;
import io.belvinor.android.box.widget.domain.WidgetService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WidgetProviderLogMessage implements Function0 {
    public final int variant;

    public WidgetProviderLogMessage(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.variant) {
            case 0:
                int i = BaseCommonWidgetProvider.updateCounter;
                return "BaseWidgetProvider onRestored";
            case 1:
                int i2 = BaseCommonWidgetProvider.updateCounter;
                return "templeAction = io.belvinor.android.box.widget.audioMidaRia.SINGLE_DOWN";
            case 2:
                int i3 = BaseCommonWidgetProvider.updateCounter;
                return "BaseWidgetProvider onIdRemap ";
            case 3:
                WidgetRegistry registry = WidgetRegistry.instance;
                // Returns Unit.INSTANCE, not text.
                return Unit.INSTANCE;
            case 4:
                WidgetRegistry registry2 = WidgetRegistry.instance;
                // Returns the empty string.
                str = "";
                return str;
            case 5:
                // The Throwable is created inside invoke, so any stack trace it carries reflects
                // where invoke was called, not where this instance was built.
                str = "startWidgetService ".concat(PermissionDialogHelper.stackTraceToString(new Throwable()));
                return str;
            case 6:
                // Cases 6 to 9 and 12 to 14 return fixed text.
                return "开启服务";
            case 7:
                return "防止频繁开启服务";
            case 8:
                return "开启Miui服务";
            case 9:
                return "防止频繁开启miui服务";
            case 10:
                // Cases 10, 11 and 17–20 return objects rather than text.
                return DailyMood2x2Widget.createDistanceRequester();
            case 11:
                return DailyMood4x2Widget.createDistanceRequester();
            case 12:
                return "开始请求";
            case 13:
                return "最小请求时间30秒";
            case 14:
                return "心情日记数据更新完成";
            case 16:
                // Built at invoke time from AppSettings.getPhoneModelInfo and the negation of
                // ForegroundServiceHelper.foregroundEnabled, so the last word is true when that
                // flag is false.
                return "ForegroundWidgetServiceNotificationAttacherImpl startWidgetService " + AppSettings.getPhoneModelInfo() + " " + (!ForegroundServiceHelper.foregroundEnabled);
            case 17:
                return CommonDistance2x2Widget.createDistanceWidgetRenderHelper();
            case 18:
                return CommonDistance2x2Widget.createDistanceRequester();
            case 19:
                return CommonDistance4x2Widget.createDistanceWidgetRenderHelper();
            case 20:
                return CommonDistance4x2Widget.createDistanceRequester();
            case 21:
                // Cases 21 to 28 return fixed text.
                str = "wtf->clearLocation end";
                return str;
            case 22:
                str = "wtf->updateLocation";
                return str;
            case 23:
                str = "wtf->updateLocation end";
                return str;
            case 24:
                str = "wtf->getDistance";
                return str;
            case 25:
                str = "wtf->getDistance end";
                return str;
            case 26:
                return "DistanceWidgetRenderHelper render 2";
            case 27:
                return "MiuiFishWorkMoneyServiceHelper updateUI checkUsagePermission";
            case 28:
                return "updateCommonLightSysInfoWidgetIfNeed";
            default:
                // Reached for 15 and for any value below 0 or above 28.
                int i4 = WidgetService.$stable;
                return "ForegroundWidgetServiceNotificationAttacherImpl onTaskRemoved";
        }
    }
}
