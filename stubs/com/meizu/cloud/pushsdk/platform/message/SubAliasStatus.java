// Stand-in for the Meizu push SDK (com.meizu.flyme.internet:push-internal, not served by the registry).
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
