// Stand-in for the Aliyun HTTPDNS SDK (com.aliyun.ams:alicloud-android-httpdns, not served by Maven
// Central). There is no Aliyun account or resolver here, so the service knows no addresses and every
// caller falls back to the system resolver.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;

public final class HttpDns {
    private static final HttpDnsService SERVICE = new HttpDnsService() {
        @Override
        public String[] getIpsByHostAsync(String host) {
            return new String[0];
        }

        @Override
        public void setPreResolveHosts(ArrayList<String> hosts) {
        }
    };

    private HttpDns() {
    }

    public static HttpDnsService getService(Context context) {
        return SERVICE;
    }
}
