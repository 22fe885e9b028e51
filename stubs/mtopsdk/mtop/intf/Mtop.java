// Stand-in for Alibaba mtopsdk (private repo, not served by the registry):
// an mtop instance; there is no mtop gateway, so nothing is ever sent through it.
package mtopsdk.mtop.intf;

import android.content.Context;

public class Mtop {
    /** Whether full-trace statistics are reported; this stand-in reports none. */
    public static boolean mIsFullTrackValid = false;

    private static Mtop defaultInstance;

    private final String instanceId;

    protected Mtop(String instanceId) {
        this.instanceId = instanceId;
    }

    /** The default instance, known as "INNER" like mtop's own. */
    public static synchronized Mtop instance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Mtop("INNER");
        }
        return defaultInstance;
    }

    public String getInstanceId() {
        return instanceId;
    }
}
