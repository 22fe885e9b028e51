// Stand-in for the vivo push SDK (com.umeng.umsdk:vivo-push, not served by the registry):
// told the outcome of turning push on or off.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
