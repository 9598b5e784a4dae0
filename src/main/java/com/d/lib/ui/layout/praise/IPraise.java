/*
 * Callback with a single method, called when an animation ends.
 */
package com.d.lib.ui.layout.praise;

public interface IPraise {
    void onAnimationEnd();
}
