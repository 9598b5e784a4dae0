// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served here): what the stack needs from
// a fragment it manages (results, back presses, animations, visibility callbacks).
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    /** Launch modes of start(fragment, launchMode). */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    /** Result codes, as for activities. */
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** A SINGLETOP/SINGLETASK start kept this fragment: the arguments of the one not added. */
    void onNewBundle(Bundle args);

    /** Return true when the back press was handled here. */
    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();
}
