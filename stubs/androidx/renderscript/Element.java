// Stand-in for support-mode RenderScript (androidx.renderscript, renderscript-v8.jar; no Maven artifact):
// a pixel format; only four 8-bit channels (ARGB_8888) are used.
package androidx.renderscript;

public class Element {
    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
