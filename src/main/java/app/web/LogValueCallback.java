/*
 * Logs each string value it receives at info level under the tag IfWeb.
 */
package app.web;

import android.util.Log;
import android.webkit.ValueCallback;

public final class LogValueCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String obj) {
        String str = (String) obj;
        Log.i("IfWeb", str);
    }
}
