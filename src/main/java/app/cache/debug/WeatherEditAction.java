/*
 * Saves the weather widget being edited, in two steps carried by one class. The kind-0 form asks
 * the activity for location permission and hands it a kind-1 form as the callback, and the kind-1
 * form does the save. Saving takes one of three paths, chosen from the activity's ids: refresh an
 * existing stored widget by requestId, insert and sync a record for an existing widgetId, or pin a
 * new widget to the home screen. The view model's isDefaultWidget Compose state gates each save.
 */
package app.cache.debug;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.charging.compose.ActionDispatcher;
import app.push.core.ToastUtils;
import app.widget4.WidgetHelper;
import app.widget5.WidgetRegistry;

import com.bradalor.birth.R;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.ui.weather.WeatherActivity;
import io.belvinor.android.box.widget.weather.BaseWeatherWidget;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class WeatherEditAction implements Function0 {
    public final WeatherActivity activity;
    public final WidgetViewModel editor;
    public final Context context;
    /**
     * Set only by which constructor is used: activity first gives 0, view model first gives 1.
     */
    public final int kind; // 0,1

    public WeatherEditAction(WeatherActivity activity, WidgetViewModel editor, Context context) {
        this.kind = 0;
        this.activity = activity;
        this.editor = editor;
        this.context = context;
    }

    public WeatherEditAction(WidgetViewModel editor, WeatherActivity activity, Context context) {
        this.kind = 1;
        this.editor = editor;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // The save runs from the permission callback, as a kind-1 action with the same
                // activity, view model and context.
                activity.requestLocationPermission(new WeatherEditAction(editor, activity, context));
                return Unit.INSTANCE;
            }
            default: {
                State isDefaultWidget = editor.isDefaultWidget;
                MutableState mutableIsDefaultWidget = editor.isDefaultWidget;
                // Nothing happens while the flag is false. The first path below sets it back to
                // true; the other two leave it false.
                if ((Boolean) isDefaultWidget.getValue()) {
                    if (activity.widgetData == null) {
                        // With no data and both ids -1, the save is abandoned with an error toast
                        // asking to close and reopen the page. Otherwise the default weather item
                        // is used as the data.
                        if (activity.getWidgetId() == -1 && activity.requestId == -1) {
                            ToastUtils.show("页面状态有误，请关闭页面重新打开");
                            return Unit.INSTANCE;
                        }
                        activity.widgetData = BaseWeatherWidget.defaultWeatherExplore;
                    }

                    mutableIsDefaultWidget.setValue(Boolean.FALSE);

                    int requestId = activity.requestId;
                    // A non-negative requestId takes the update path. Otherwise widgetId decides
                    // between inserting for that id and pinning a new widget.
                    if (requestId >= 0) {
                        editor.updateWidget(requestId);
                        WidgetRegistry registry = WidgetRegistry.instance;
                        WidgetRegistry.requestWeatherWidgets();
                        WidgetRegistry.sendUpdateBroadcast(activity);
                        mutableIsDefaultWidget.setValue(Boolean.TRUE);
                        ToastUtils.show("修改成功");
                        activity.finish();
                    } else {
                        int widgetId = activity.getWidgetId();
                        if (widgetId != -1) {
                            ExploreItemData data = activity.widgetData;
                            if (data != null) {
                                editor.insertWidgetAndSync(widgetId, data);
                                ToastUtils.show(activity.getString(R.string.toast_widget_update_success));
                                WidgetRegistry registry2 = WidgetRegistry.instance;
                                WidgetRegistry.requestWeatherWidgets();
                                WidgetRegistry.sendUpdateBroadcast(activity);
                                activity.finish();
                            }
                        } else {
                            ExploreItemData data = activity.widgetData;
                            if (data != null) {
                                ActionDispatcher dis1 = new ActionDispatcher(25, editor, data);
                                ActionDispatcher dis2 = new ActionDispatcher(26, editor, activity);
                                WeatherResetAction action1 = new WeatherResetAction(editor, 4);
                                WeatherResetAction action2 = new WeatherResetAction(editor, 5);
                                WidgetHelper.addWidgetToHome(context, data, dis1, null, false, false, (Function0) dis2, action1, action2, 236);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
