// Stand-in for the TopOn (AnyThink) ad SDK (vendor repo, not served by the registry):
// one ad network's start-up settings.
package com.anythink.core.api;

public interface ATInitConfig {
}
