/*
 * Supplies renderers for this widget provider in two ways: createWidgetRenderer builds a fresh
 * Common2x2Widget bound to the given context, while getRenderer looks up the stored form for id i
 * and asks WidgetRegistry for the widget registered under that form's type and title. When no form
 * is stored, or a field is null, the lookup falls back to common_2x2 and small.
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
public final class Common2x2VivoWidgetProvider extends BaseCommonWidgetProvider {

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
        // The DAO is cast to DesktopWidgetDaoImpl to reach getWidgetForm. A null result means no
        // form row exists for i.
        WidgetFormState widgetFormState = ((DesktopWidgetDaoImpl) WidgetRepository.getInstance().getDb().desktopWidgetDao()).getWidgetForm(i);
        WidgetRegistry widgetRegistry = WidgetRegistry.instance;
        // Type and title fall back independently: a form with a stored type and a null title
        // resolves as (stored type, "small").
        if (widgetFormState == null || (common_2x2 = widgetFormState.getType()) == null) {
            common_2x2 = "common_2x2";
        }
        if (widgetFormState == null || (small = widgetFormState.getTitle()) == null) {
            small = "small";
        }
        return WidgetRegistry.findWidget(common_2x2, small);
    }
}
