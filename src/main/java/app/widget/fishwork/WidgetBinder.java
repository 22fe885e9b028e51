/*
 * Binder subclass adding no fields or methods of its own.
 */
package app.widget.fishwork;

import android.os.Binder;

public final class WidgetBinder extends Binder {
}
