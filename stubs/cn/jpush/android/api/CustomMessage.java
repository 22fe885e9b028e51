// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush, not served by the registry):
// a custom (pass-through) message and its extra data.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
