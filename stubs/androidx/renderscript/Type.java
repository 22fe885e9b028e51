// Stand-in for support-mode RenderScript (androidx.renderscript, renderscript-v8.jar; no Maven artifact):
// the size of an allocation.
package androidx.renderscript;

public class Type {
    final int width;
    final int height;

    Type(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
