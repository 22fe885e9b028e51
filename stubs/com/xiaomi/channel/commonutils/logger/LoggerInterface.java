// Stand-in for Xiaomi MiPush (com.umeng.umsdk:xiaomi-push, not served by the registry):
// a log sink for the push SDK.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
