// Stand-in for support-mode RenderScript (androidx.renderscript, renderscript-v8.jar; no Maven artifact):
// a context for the blur below, which runs in plain Java.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
