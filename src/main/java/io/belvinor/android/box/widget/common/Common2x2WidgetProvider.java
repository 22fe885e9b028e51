/*
 * Builds a Common2x2Widget for a context in createWidgetRenderer, and in getRenderer resolves the
 * widget for id i from its stored form's type and title through WidgetRegistry. When the form is
 * absent or a field is null, it uses common_2x2 and small.
 */
package io.belvinor.android.box.widget.common;

import app.data.store.PermissionDialogHelper;
import app.widget.dao.DesktopWidgetDaoImpl;
import app.widget.data.WidgetFormState;
import app.data.repository.WidgetRepository;
import app.widget5.BaseWidget;
import app.widget5.WidgetRegistry;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider;

import kotlin.Lazy;

@StabilityInferred(parameters = 1)
public final class Common2x2WidgetProvider extends BaseCommonWidgetProvider {

    @Override
    public final BaseWidget createWidgetRenderer(Context context) {
        Common2x2Widget widget = new Common2x2Widget(context);
        return widget;
    }

    @Override
    public final BaseWidget getRenderer(int i) {
        String common_2x2;
        String small;
        Lazy lazyValue = WidgetRepository.lazyInstance;
        // getWidgetForm returns null when i has no saved form, and both checks below test for that
        // before reading a field.
        WidgetFormState widgetFormState = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao()).getWidgetForm(i);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        if (widgetFormState == null || (common_2x2 = widgetFormState.getType()) == null) {
            common_2x2 = "common_2x2";
        }
        // Each default applies on its own: a form with a null type and the title "large" resolves
        // as ("common_2x2", "large").
        if (widgetFormState == null || (small = widgetFormState.getTitle()) == null) {
            small = "small";
        }
        return WidgetRegistry.findWidget(common_2x2, small);
    }
}
