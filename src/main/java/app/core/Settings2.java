/*
 * Settings contract that exposes a Context, an identifier, a Priority2 level and string lookup by
 * key.
 */
package app.core;

import android.content.Context;

public interface Settings2 {

    Context getContext();

    String getIdentifier();

    Priority2 getLevel();

    String getString(String key);
}
