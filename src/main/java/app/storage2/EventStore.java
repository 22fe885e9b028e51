/*
 * Event source contract: set a listener, prune by timestamp, fetch frames.
 */
package app.storage2;

import events.Listener;
import api.ApiResult;

public interface EventStore {

    void setListener(Listener listener);

    boolean removeOlderThan(long olderThanTimestamp);

    ApiResult getFrame();

    long getTimestamp();
}
