/*
 * Supplies a log message on demand: invoke passes the stored Uri and the fixed text " ===> $ " to
 * prefixed and returns the result, whatever the index is.
 */
package app.birth.ui;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

public final class BirthUriLogger implements Function0 {
    public final int index;
    public final Uri uri;

    public BirthUriLogger(Uri uri, int i) {
        this.index = i;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default:
                return androidx.appcompat.view.menu.OooO00o_2.prefixed(this.uri, " ===> $ ");
        }
    }
}
