/*
 * Looks up the saved form for id i through the repository's desktop widget DAO and returns the
 * registry widget matching its type and title. A missing form or null field is replaced by
 * common_4x2 or medium respectively. Only getRenderer is overridden here.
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
public final class Common4x2WidgetProvider extends BaseCommonWidgetProvider {

    @Override
    public final BaseWidget getRenderer(int i) {
        String common_4x2;
        String medium;
        Lazy lazyValue = WidgetRepository.lazyInstance;
        WidgetFormState widgetFormState = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao()).getWidgetForm(i);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        // Example: no row for i yields findWidget("common_4x2", "medium"), while a row with both
        // fields set passes them through unchanged.
        if (widgetFormState == null || (common_4x2 = widgetFormState.getType()) == null) {
            common_4x2 = "common_4x2";
        }
        if (widgetFormState == null || (medium = widgetFormState.getTitle()) == null) {
            medium = "medium";
        }
        return WidgetRegistry.findWidget(common_4x2, medium);
    }
}
