// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): the four animations of a
// fragment (enter, exit, pop-enter, pop-exit) that SupportFragment plays in its transactions.
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FragmentAnimator {
    /** The moves, in the order of the constructor arguments. */
    public static final int ENTER = 0;
    public static final int EXIT = 1;
    public static final int POP_ENTER = 2;
    public static final int POP_EXIT = 3;

    /** Anim resources; 0 means no animation for that move. */
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    /**
     * The animation for one move. A move without an animation gets an empty one, so that the
     * fragment manager does not fall back to the transition's default animation.
     */
    public Animation createAnimation(Context context, int move) {
        int res = move == ENTER ? enter : move == EXIT ? exit : move == POP_ENTER ? popEnter : popExit;
        if (res == 0) {
            return noAnimation();
        }
        return AnimationUtils.loadAnimation(context, res);
    }

    protected static Animation noAnimation() {
        Animation animation = new AlphaAnimation(1.0f, 1.0f);
        animation.setDuration(0);
        return animation;
    }
}
