/*
 * Resolves the renderer for id i by loading the stored widget form and passing its type and title
 * to WidgetRegistry.findWidget. There is no named default: a missing form or null field becomes
 * the empty string, so findWidget receives non-null arguments.
 */
package io.belvinor.android.box.widget.health;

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
public final class MiuiNucleicAcid2WidgetProvider extends BaseCommonWidgetProvider {

    @Override
    public final BaseWidget getRenderer(int i) {
        String type;
        String str;
        Lazy lazyValue = WidgetRepository.lazyInstance;
        WidgetFormState widgetFormState = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao()).getWidgetForm(i);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        // str2 serves as the empty default for type and also holds the title result. A form with a
        // type and a null title yields (type, "").
        String str2 = "";
        if (widgetFormState == null || (type = widgetFormState.getType()) == null) {
            type = str2;
        }
        // This test is the inverse of the type test: str2 is overwritten only when both the form
        // and its title are non-null.
        if (widgetFormState != null && (str = widgetFormState.getTitle()) != null) {
            str2 = str;
        }
        return WidgetRegistry.findWidget(type, str2);
    }
}
