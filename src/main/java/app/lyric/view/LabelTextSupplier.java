/*
 * Builds a string on demand, picked by kind. Kind 1 appends a scroll state's maximum value to a
 * fixed text. Kind 0 describes a text view's alpha. Any other kind turns a throwable into text.
 */
package app.lyric.view;

import android.widget.TextView;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;
import app.util.Helpers;

public final class LabelTextSupplier implements Function0 {
    @Override
    public final Object invoke() {
        // Each branch casts source to its own type, so a source that does not match the kind fails
        // with a ClassCastException when invoked.
        switch (kind) {
            case 1:
                return Helpers.appendIntToString(((ScrollState) this.source).getMaxValue(), "\u6ed1\u52a8");
            case 0:
                return "MusicLyricView  startAnimation tv4 " + ((TextView) this.source).getAlpha() + " ";
            default:
                return String.valueOf((Throwable) this.source);
        }
    }

    public LabelTextSupplier(Object source, int kind) {
        super();
	    this.kind = kind;
        this.source = source;
    }

    public final int kind;
    public final Object source;
}
