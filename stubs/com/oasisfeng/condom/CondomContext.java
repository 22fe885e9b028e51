// Stand-in for condom (com.oasisfeng.condom:library, not served by the registry):
// a Context wrapper given to an SDK, tagged with its name; calls pass through to the base context.
package com.oasisfeng.condom;

import android.content.Context;
import android.content.ContextWrapper;

public class CondomContext extends ContextWrapper {
    private final String tag;

    private CondomContext(Context base, String tag) {
        super(base);
        this.tag = tag;
    }

    public static CondomContext wrap(Context base, String tag) {
        return new CondomContext(base, tag);
    }

    @Override
    public String toString() {
        return "CondomContext[" + tag + "]";
    }
}
