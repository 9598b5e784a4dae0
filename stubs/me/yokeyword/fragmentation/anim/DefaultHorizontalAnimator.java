// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): the horizontal slide
// between fragments (the new page comes in from the right, the old one moves a little to the left;
// popping reverses it). Built in code because the library's anim resources are not part of this
// build.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    private static final long DURATION = 300L;
    /** How far (in widths) the page underneath moves while it is covered or uncovered. */
    private static final float UNDER_SHIFT = 0.3f;

    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }

    @Override
    public Animation createAnimation(Context context, int move) {
        switch (move) {
            case ENTER:
                return slide(1.0f, 0.0f);
            case EXIT:
                return slide(0.0f, -UNDER_SHIFT);
            case POP_ENTER:
                return slide(-UNDER_SHIFT, 0.0f);
            default:
                return slide(0.0f, 1.0f);
        }
    }

    private static Animation slide(float fromX, float toX) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
