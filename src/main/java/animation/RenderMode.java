package animation;

/**
 * Setting that is decided automatically, always enabled or always disabled.
 */
public enum  RenderMode {

    /**
     * Leaves the choice to the code that reads this setting.
     */
    AUTOMATIC,

    ENABLED,

    DISABLED

}
