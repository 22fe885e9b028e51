/*
 * Holds two shared static style instances: a PlatformBridge built with 29 and a ServiceAdapter
 * built with 28.
 */
package app.constants;

import app.platform.PlatformBridge;
import app.platform.ServiceAdapter;

public abstract class AppConstants {
    public static final PlatformBridge defaultStyle = new PlatformBridge(29);
    public static final ServiceAdapter accentStyle = new ServiceAdapter(28);
}
