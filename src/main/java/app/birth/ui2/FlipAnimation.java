/*
 * Flips a FlipLayout half a turn about its vertical axis, swapping which face is shown at the
 * midpoint. initialize builds the Camera and the pivot, so it must run before applyTransformation,
 * which would otherwise use a null camera. Each frame turns the layout's showingBack and
 * pendingFlip flags into a Y rotation and a depth push, and at the midpoint into a one-time
 * visibility swap.
 */
package app.birth.ui2;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import io.belvinor.android.box.ui.birth.view.FlipLayout;

public final class FlipAnimation extends Animation {
   public Camera camera;
   public float centerX;
   public float centerY;
   public final FlipLayout layout;
   public boolean swapped;

   public FlipAnimation(FlipLayout layout) {
      this.layout = layout;
      this.setFillAfter(true);
   }

   @Override
   public final void applyTransformation(float interpolatedTime, Transformation transformation) {
      double radians = interpolatedTime * 3.141592653589793D;
      // Works out to -180 times interpolatedTime, e.g. -90 at 0.5; showingBack reverses the sign.
      float degrees = (float) (-180.0D * radians / 3.141592653589793D);
      FlipLayout layout = this.layout;
      boolean showingBack = layout.showingBack;
      if (showingBack) {
         degrees = -degrees;
      }

      // From the midpoint the angle shifts by 180 so the new face turns from edge-on to flat: not
      // showing back, 0.5 gives -270 and 1 gives -360.
      if (interpolatedTime >= 0.5F) {
         if (showingBack) {
            degrees += 180.0F;
         } else {
            degrees -= 180.0F;
         }

         // swap the visible face once, halfway through the flip
         if (!this.swapped) {
            if (layout.getmFrontView() != null && layout.getmBackView() != null) {
               // 0 is View.VISIBLE and 8 is View.GONE; pendingFlip is toggled afterwards so the
               // next flip reveals the other face.
               if (layout.pendingFlip) {
                  layout.getmFrontView().setVisibility(0);
                  layout.getmBackView().setVisibility(8);
               } else {
                  layout.getmFrontView().setVisibility(8);
                  layout.getmBackView().setVisibility(0);
               }

               layout.pendingFlip ^= true;
            }

            this.swapped = true;
         }
      }

      Matrix matrix = transformation.getMatrix();
      Camera camera = this.camera;
      camera.save();
      // Depth is 150 times sin(interpolatedTime * pi): zero at both ends, 150 at the midpoint.
      camera.translate(0.0F, 0.0F, (float) (Math.sin(radians) * 150.0D));
      camera.rotateX(0.0F);
      camera.rotateY(degrees);
      camera.rotateZ(0.0F);
      camera.getMatrix(matrix);
      camera.restore();
      // Shifting to the origin before and back after makes the turn pivot on the view's centre
      // rather than its top-left corner.
      matrix.preTranslate(-this.centerX, -this.centerY);
      matrix.postTranslate(this.centerX, this.centerY);
   }

   @Override
   public final void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
      this.camera = new Camera();
      this.centerX = (float) (width / 2);
      this.centerY = (float) (height / 2);
   }
}
