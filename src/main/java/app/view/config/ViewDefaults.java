/*
 * One shared ViewConfig whose mutable fields every reader sees changed.
 */
package app.view.config;

public abstract class ViewDefaults {
    public static final ViewConfig DEFAULT = new ViewConfig();
}
