/*
 * Blurs bitmaps with the platform android.renderscript ScriptIntrinsicBlur as one BlurStrategy.
 * The first successful init2 creates the context and script, and every init2 sets the radius and
 * swaps in fresh allocations typed from the sample. blur runs a copy-in, blur, copy-out cycle
 * through them. A failed init2 either rethrows, in a debuggable app, or releases everything and
 * returns false; release must be called to free native memory.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class RenderScriptBlur implements BlurStrategy {
    /**
     * Static per class and cached once. If a failure happens with a null context it stays null and
     * that failure is not rethrown.
     */
    public static Boolean debuggable;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public ScriptIntrinsicBlur blurScript;
    public RenderScript renderScript;

    @Override
    public final void blur(Bitmap input, Bitmap output) {
        // setInput precedes forEach each time; forEach writes the blurred pixels into the output
        // allocation, which then fills the output bitmap.
        this.inputAllocation.copyFrom(input);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(output);
    }

    @Override
    public final boolean init2(Context context, Bitmap sample, float radius) {
        // A non-null context means setup already succeeded, so only the radius and allocations are
        // refreshed.
        if (this.renderScript == null) {
            try {
                this.renderScript = RenderScript.create(context);
                this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
            } catch (RSRuntimeException e) {
                if (debuggable == null && context != null) {
                    debuggable = Boolean.valueOf((context.getApplicationInfo().flags & 2) != 0);
                }
                if (debuggable == Boolean.TRUE) {
                    throw e;
                }
                // Frees whatever part was created before the exception, leaving every field null
                // for a later retry.
                release();
                return false;
            }
        }
        this.blurScript.setRadius(radius);
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }
        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }
        // Allocations follow the sample's dimensions; a later bitmap of another size needs a new
        // init2 call first.
        this.inputAllocation = Allocation.createFromBitmap(this.renderScript, sample, Allocation.MipmapControl.MIPMAP_NONE, 1);
        this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
        return true;
    }

    @Override
    public final void release() {
        // A second call finds null fields and does nothing.
        Allocation allocation = this.inputAllocation;
        if (allocation != null) {
            allocation.destroy();
            this.inputAllocation = null;
        }
        Allocation allocation2 = this.outputAllocation;
        if (allocation2 != null) {
            allocation2.destroy();
            this.outputAllocation = null;
        }
        ScriptIntrinsicBlur scriptIntrinsicBlur = this.blurScript;
        if (scriptIntrinsicBlur != null) {
            scriptIntrinsicBlur.destroy();
            this.blurScript = null;
        }
        RenderScript renderScript = this.renderScript;
        if (renderScript != null) {
            renderScript.destroy();
            this.renderScript = null;
        }
    }
}
