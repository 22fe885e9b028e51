/*
 * Exposes one static, insertion-ordered map shared across the whole process.
 */
package app.ui.material;

import java.util.LinkedHashMap;

public abstract class ExploreCache {
    public static final LinkedHashMap cache = new LinkedHashMap();
}
