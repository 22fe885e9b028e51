/*
 * Single global, untyped HashMap shared through a static field.
 */
package app.core;

import java.util.HashMap;

public abstract class Registry2 {

    public static final HashMap entries = new HashMap();
}
