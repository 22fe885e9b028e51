// Stand-in for BlurView (com.github.Dimezis:BlurView, not served by the registry):
// a frame that, once set up with a root view, shows a blurred copy of what lies behind it
// under its overlay colour, blurred anew before each frame that draws (the frame itself asks for no next one).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

public class BlurView extends FrameLayout {
    private static final float SCALE = 1f / 8f;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private final int[] rootLocation = new int[2];
    private final int[] selfLocation = new int[2];
    private ViewGroup root;
    private float blurRadius = 16f;
    private int overlayColor;
    private Bitmap blurred;
    private boolean capturing;
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        update();
        return true;
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs what rootView draws behind this view. */
    public BlurView setupWith(ViewGroup rootView) {
        this.root = rootView;
        if (isAttachedToWindow()) {
            getViewTreeObserver().addOnPreDrawListener(preDraw);
        }
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        return this;
    }

    public BlurView setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (root != null) {
            getViewTreeObserver().addOnPreDrawListener(preDraw);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    private void update() {
        if (root == null || capturing || getWidth() == 0 || getHeight() == 0 || getVisibility() != VISIBLE) {
            return;
        }
        int w = Math.max(1, (int) (getWidth() * SCALE));
        int h = Math.max(1, (int) (getHeight() * SCALE));
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        blurred.eraseColor(0);
        Canvas c = new Canvas(blurred);
        root.getLocationOnScreen(rootLocation);
        getLocationOnScreen(selfLocation);
        c.scale(SCALE, SCALE);
        c.translate(rootLocation[0] - selfLocation[0], rootLocation[1] - selfLocation[1]);
        capturing = true;
        try {
            root.draw(c);
        } finally {
            capturing = false;
        }
        RenderScript rs = RenderScript.create(getContext());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blur.setRadius(Math.max(1f, blurRadius * SCALE * 2f));
        Allocation in = Allocation.createFromBitmap(rs, blurred, Allocation.MipmapControl.MIPMAP_NONE, 1);
        Allocation out = Allocation.createTyped(rs, in.getType());
        blur.setInput(in);
        blur.forEach(out);
        out.copyTo(blurred);
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return;
        }
        if (blurred != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, null, dst, paint);
        }
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }
}
