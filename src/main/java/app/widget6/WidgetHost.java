/*
 * Base for types that take their Context from the BaseWidget returned by getHost.
 */
package app.widget6;

import android.content.Context;

import app.widget5.BaseWidget;

public abstract class WidgetHost {
    public final Context getContext() {
        return getHost().getContext();
    }

    public abstract BaseWidget getHost();
}
