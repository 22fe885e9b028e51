/*
 * Contract for components that are set up with an Android Context.
 */
package core.lifecycle;

import android.content.Context;

public interface ServiceInitializer {

    void initialize(Context context);
}
