/*
 * Abstract source that supplies an Android Context together with a string identifier.
 */
package app.core;

import android.content.Context;

public abstract class ContextSource {

    public abstract Context getContext();

    public abstract String getIdentifier();
}
