/*
 * Returns the registry widget for id i by reading that id's stored form and using its type and
 * title as the lookup key. A missing form or a null field defaults to common_4x4 or large. Only
 * getRenderer is overridden here.
 */
package io.belvinor.android.box.widget.common;

import app.data.store.PermissionDialogHelper;
import app.widget.dao.DesktopWidgetDaoImpl;
import app.widget.data.WidgetFormState;
import app.data.repository.WidgetRepository;
import app.widget5.BaseWidget;
import app.widget5.WidgetRegistry;

import androidx.compose.runtime.internal.StabilityInferred;

import io.belvinor.android.box.widget.base.BaseCommonWidgetProvider;

import kotlin.Lazy;

@StabilityInferred(parameters = 1)
public final class Common4x4WidgetProvider extends BaseCommonWidgetProvider {

    @Override
    public final BaseWidget getRenderer(int i) {
        String common_4x4;
        String large;
        Lazy lazyValue = WidgetRepository.lazyInstance;
        WidgetFormState widgetFormState = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao()).getWidgetForm(i);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        // A null form sends both values to their defaults. A present form with one null field
        // defaults only that field.
        if (widgetFormState == null || (common_4x4 = widgetFormState.getType()) == null) {
            common_4x4 = "common_4x4";
        }
        if (widgetFormState == null || (large = widgetFormState.getTitle()) == null) {
            large = "large";
        }
        return WidgetRegistry.findWidget(common_4x4, large);
    }
}
