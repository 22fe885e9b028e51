// Stand-in for Alibaba mtopsdk (private repo, not served by the registry):
// an mtop instance; there is no mtop gateway, so nothing is ever sent through it.
package mtopsdk.mtop.intf;

import android.content.Context;

public class Mtop {
    private static Mtop defaultInstance;

    protected Mtop() {
    }

    public static synchronized Mtop instance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Mtop();
        }
        return defaultInstance;
    }
}
