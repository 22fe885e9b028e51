/*
 * Blurs bitmaps with the AndroidX RenderScript intrinsic Gaussian blur, as a BlurStrategy. init2
 * creates the RenderScript context and blur script once, then on every call sets the radius and
 * rebuilds input and output allocations shaped like the sample bitmap. blur pushes pixels through
 * those allocations, and release destroys everything. blur is only usable after init2 has returned
 * true.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.renderscript.RSRuntimeException;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public final class AndroidXBlurAlt implements BlurStrategy {
    /**
     * Shared by all instances. It is computed only when a creation failure happens with a non-null
     * context; while it is null, such failures are swallowed.
     */
    public static Boolean debuggable;
    public Allocation inputAllocationAlt;
    public Allocation outputAllocationAlt;
    public ScriptIntrinsicBlur blurScriptAlt;
    public RenderScript renderScriptAlt;

    @Override
    public final void blur(Bitmap input, Bitmap output) {
        // Both bitmaps must match the sample passed to init2 in size and config, because the
        // allocations were typed from it.
        this.inputAllocationAlt.copyFrom(input);
        this.blurScriptAlt.setInput(this.inputAllocationAlt);
        this.blurScriptAlt.forEach(this.outputAllocationAlt);
        this.outputAllocationAlt.copyTo(output);
    }

    @Override
    public final boolean init2(Context context, Bitmap sample, float radius) {
        // The context and script outlive later init2 calls and are cleared only by release, so a
        // new radius or size reuses them.
        if (this.renderScriptAlt == null) {
            try {
                this.renderScriptAlt = RenderScript.create(context);
                this.blurScriptAlt = ScriptIntrinsicBlur.create(this.renderScriptAlt, Element.U8_4(this.renderScriptAlt));
            } catch (RSRuntimeException e) {
                if (debuggable == null && context != null) {
                    debuggable = Boolean.valueOf((context.getApplicationInfo().flags & 2) != 0);
                }
                // The reference comparison works because Boolean.valueOf returns the shared TRUE
                // instance. Debuggable apps rethrow; other apps tear down and report false.
                if (debuggable == Boolean.TRUE) {
                    throw e;
                }
                release();
                return false;
            }
        }
        this.blurScriptAlt.setRadius(radius);
        if (this.inputAllocationAlt != null) {
            this.inputAllocationAlt.destroy();
            this.inputAllocationAlt = null;
        }
        if (this.outputAllocationAlt != null) {
            this.outputAllocationAlt.destroy();
            this.outputAllocationAlt = null;
        }
        this.inputAllocationAlt = Allocation.createFromBitmap(this.renderScriptAlt, sample, Allocation.MipmapControl.MIPMAP_NONE, 1);
        // The output takes the input's type, so both share width, height and the four 8-bit
        // channels per pixel.
        this.outputAllocationAlt = Allocation.createTyped(this.renderScriptAlt, this.inputAllocationAlt.getType());
        return true;
    }

    @Override
    public final void release() {
        // Allocations and the script are destroyed before the context that created them. Nulling
        // each field makes a repeated release a no-op and forces init2 to rebuild.
        Allocation allocation = this.inputAllocationAlt;
        if (allocation != null) {
            allocation.destroy();
            this.inputAllocationAlt = null;
        }
        Allocation allocation2 = this.outputAllocationAlt;
        if (allocation2 != null) {
            allocation2.destroy();
            this.outputAllocationAlt = null;
        }
        ScriptIntrinsicBlur scriptIntrinsicBlur = this.blurScriptAlt;
        if (scriptIntrinsicBlur != null) {
            scriptIntrinsicBlur.destroy();
            this.blurScriptAlt = null;
        }
        RenderScript renderScript = this.renderScriptAlt;
        if (renderScript != null) {
            renderScript.destroy();
            this.renderScriptAlt = null;
        }
    }
}
