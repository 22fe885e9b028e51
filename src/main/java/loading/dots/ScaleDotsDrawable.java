/*
 * Supplies the per-dot scale factors, indexed 0 to 2, that DotsDrawable.draw applies.
 */
package loading.dots;

import loading.DotsDrawable;

public final class ScaleDotsDrawable extends DotsDrawable {
   public float[] scales;
}
