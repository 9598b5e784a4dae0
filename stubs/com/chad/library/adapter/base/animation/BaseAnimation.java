// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): the animators an adapter plays on a row view as it first appears.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {

    Animator[] getAnimators(View view);
}
