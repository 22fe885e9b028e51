/*
 * Wraps the AndroidX RenderScript support library's ScriptIntrinsicBlur behind BlurStrategy. init2
 * lazily builds a context and a four-channel 8-bit blur script, applies the radius, and replaces
 * the input and output allocations with ones sized from the sample. blur then copies a bitmap into
 * the input, runs the script into the output and copies the result back. release frees the native
 * objects and returns the instance to its uninitialised state.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.renderscript.RSRuntimeException;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public final class AndroidXRenderScriptBlur implements BlurStrategy {
    /**
     * Static cache of the app's flag check, filled on the first creation failure seen with a
     * non-null context.
     */
    public static Boolean debuggable;
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public ScriptIntrinsicBlur blurScript;
    public RenderScript renderScript;

    @Override
    public final void blur(Bitmap input, Bitmap output) {
        // Throws if init2 never succeeded, since the allocations and script are still null.
        this.inputAllocation.copyFrom(input);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(output);
    }

    @Override
    public final boolean init2(Context context, Bitmap sample, float radius) {
        if (this.renderScript == null) {
            try {
                this.renderScript = RenderScript.create(context);
                this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
            } catch (RSRuntimeException e) {
                if (debuggable == null && context != null) {
                    // Tests whether the bit with value 2 is set in the application's flags; the
                    // result is kept for every later failure.
                    debuggable = Boolean.valueOf((context.getApplicationInfo().flags & 2) != 0);
                }
                if (debuggable == Boolean.TRUE) {
                    throw e;
                }
                // Partial setup, such as a context created before the script failed, is freed
                // before reporting false.
                release();
                return false;
            }
        }
        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25; anything else throws here.
        this.blurScript.setRadius(radius);
        // Earlier allocations are destroyed before replacement, so each sample size change frees
        // the previous native buffers.
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }
        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }
        this.inputAllocation = Allocation.createFromBitmap(this.renderScript, sample, Allocation.MipmapControl.MIPMAP_NONE, 1);
        this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
        return true;
    }

    @Override
    public final void release() {
        // Order runs from dependents to the owning context; every field ends null.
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
