/*
 * Produces, when invoked, log text about a BaseWidget or, for variants 2 and 3, a cache key or an
 * AppWidgetManager. Branches that end in break share the final return of str, and the rest return
 * directly. Every value is computed from the renderer at call time, so it reflects the widget's
 * state then.
 */
package app.widget5;


import android.appwidget.AppWidgetManager;
import kotlin.jvm.functions.Function0;

public final class WidgetRenderLogMessage implements Function0 {
    public final int variant;
    public final BaseWidget renderer;

    public WidgetRenderLogMessage(BaseWidget renderer, int variant) {
        this.variant = variant;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (variant) {
            case 0:
                return this.renderer + " renderWidgets ";
            case 1:
                BaseWidget baseWidget = this.renderer;
                String widgetType = baseWidget.widgetType();
                String widgetFamily = baseWidget.widgetFamily();
                str = "setClickAction " + baseWidget + " " + widgetType + "  " + widgetFamily;
                break;
            case 2:
                BaseWidget.Companion companion = BaseWidget.Companion;
                BaseWidget baseWidget2 = this.renderer;
                String widgetType2 = baseWidget2.widgetType();
                String widgetFamily2 = baseWidget2.widgetFamily();
                boolean isMiui = baseWidget2.isMiui();
                // Returns WidgetCacheKeyKt.buildKey of the widget's type and family, not a
                // message.
                return WidgetCacheKeyKt.buildKey(widgetType2, widgetFamily2);
            case 3:
                // Looks up the AppWidgetManager for the renderer's context each time it is
                // invoked.
                return AppWidgetManager.getInstance(this.renderer.getContext());
            case 4:
                // String concatenation formats the ratio with Java's default conversion for its
                // type.
                return "ratio=" + this.renderer.getBitmapRatio();
            case 5:
                BaseWidget baseWidget3 = this.renderer;
                String widgetType3 = baseWidget3.widgetType();
                return baseWidget3 + " onRenderContent  " + widgetType3;
            case 6:
                BaseWidget baseWidget4 = this.renderer;
                String widgetType4 = baseWidget4.widgetType();
                str = " requestUpdateForCommon " + baseWidget4 + " " + widgetType4;
                break;
            default:
                BaseWidget baseWidget5 = this.renderer;
                // Reached for 7 and any other unlisted value; the text includes the renderer's key
                // followed by the renderer itself.
                str = "查询组件 重复registerWidget:" + baseWidget5.getKey() + " ->  " + baseWidget5;
                break;
        }
        return str;
    }
}
