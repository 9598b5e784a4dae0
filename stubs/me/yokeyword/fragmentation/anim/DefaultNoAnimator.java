// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): fragment transactions
// without any animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {

    public DefaultNoAnimator() {
        super(0, 0, 0, 0);
    }
}
