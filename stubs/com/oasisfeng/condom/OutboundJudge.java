// Stand-in for condom (com.oasisfeng.condom:library, not served by the registry):
// decides whether a wrapped SDK may reach another package.
package com.oasisfeng.condom;

import android.content.Intent;

public interface OutboundJudge {
    boolean shouldAllow(OutboundType type, Intent intent, String targetPackage);
}
