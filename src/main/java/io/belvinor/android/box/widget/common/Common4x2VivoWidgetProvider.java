/*
 * Resolves the renderer for id i by reading the stored widget form and passing its type and title
 * to WidgetRegistry.findWidget. It falls back to common_4x2 and medium when the form or either
 * field is missing. Only getRenderer is overridden here.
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
public final class Common4x2VivoWidgetProvider extends BaseCommonWidgetProvider {

    @Override
    public final BaseWidget getRenderer(int i) {
        String common_4x2;
        String medium;
        Lazy lazyValue = WidgetRepository.lazyInstance;
        WidgetFormState widgetFormState = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao()).getWidgetForm(i);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        // Both conditions short-circuit on a null form, so getType and getTitle are only called on
        // a real row. Each missing value takes its own default.
        if (widgetFormState == null || (common_4x2 = widgetFormState.getType()) == null) {
            common_4x2 = "common_4x2";
        }
        if (widgetFormState == null || (medium = widgetFormState.getTitle()) == null) {
            medium = "medium";
        }
        return WidgetRegistry.findWidget(common_4x2, medium);
    }
}
