// Stand-in for Huawei HMS push (com.huawei.hms:push, Huawei repo only, not served by the registry):
// a service HMS would bind to; nothing binds, so no token or message arrives.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
