// Stand-in for the OPPO/Heytap push SDK (com.umeng.umsdk:oppo-push, not served by the registry):
// a push message of some type.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    public abstract int getType();
}
