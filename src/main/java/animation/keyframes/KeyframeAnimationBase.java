/*
 * Abstract KeyframeAnimation subclass that only hands its keyframe list to the superclass.
 */
package animation.keyframes;

import java.util.List;

public abstract class KeyframeAnimationBase extends KeyframeAnimation {

    public KeyframeAnimationBase(List list) {
        super(list);
    }
}
