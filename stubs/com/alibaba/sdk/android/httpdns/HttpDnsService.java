// Stand-in for the Aliyun HTTPDNS SDK (com.aliyun.ams:alicloud-android-httpdns, not served by Maven
// Central): the resolving service the app's dns.HttpDnsResolver asks for host addresses.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {
    /** The cached addresses of host; empty when none are known yet. */
    String[] getIpsByHostAsync(String host);

    void setPreResolveHosts(ArrayList<String> hosts);
}
