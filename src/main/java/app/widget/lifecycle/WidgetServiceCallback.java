/*
 * Service-driven component: created and destroyed with the service, handed intents, and polled for
 * whether it is running.
 */
package app.widget.lifecycle;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public interface WidgetServiceCallback {
    void handleIntent(Context context, Intent intent);

    boolean isRunning();

    void onCreate(Service service);

    void onDestroy(Service service);
}
