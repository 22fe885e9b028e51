/*
 * Picks the renderer for id i from the stored widget form: its type and title are handed to
 * WidgetRegistry.findWidget. If the form is missing or a field is null, common_4x4 or large takes
 * its place. Only getRenderer is overridden here.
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
public final class Common4x4VivoWidgetProvider extends BaseCommonWidgetProvider {

    @Override
    public final BaseWidget getRenderer(int i) {
        String common_4x4;
        String large;
        Lazy lazyValue = WidgetRepository.lazyInstance;
        WidgetFormState widgetFormState = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao()).getWidgetForm(i);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        // The type and the title are defaulted separately, so a form whose title alone is null
        // still keeps its stored type.
        if (widgetFormState == null || (common_4x4 = widgetFormState.getType()) == null) {
            common_4x4 = "common_4x4";
        }
        if (widgetFormState == null || (large = widgetFormState.getTitle()) == null) {
            large = "large";
        }
        return WidgetRegistry.findWidget(common_4x4, large);
    }
}
