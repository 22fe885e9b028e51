// Stand-in for the OPPO/Heytap push SDK (com.umeng.umsdk:oppo-push, not served by the registry):
// receives data messages.
package com.heytap.msp.push.callback;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;

public interface IDataMessageCallBackService {
    void processMessage(Context context, DataMessage message);
}
