// Stand-in for the OPPO/Heytap push SDK (com.umeng.umsdk:oppo-push, not served by the registry):
// the app's handler for register results; the stand-in never registers, so it is never called.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
}
