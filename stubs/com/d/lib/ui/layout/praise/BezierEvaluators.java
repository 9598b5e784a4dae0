// Stand-in helper for the d.lib ui-layout library (not served here): opens the project's package-private
// praise.BezierEvaluator to the heartlayout package (TCHeartLayout) for its bezier float-up path.
package com.d.lib.ui.layout.praise;

import android.graphics.PointF;

import com.nineoldandroids.animation.TypeEvaluator;

public final class BezierEvaluators {

    private BezierEvaluators() {
    }

    public static TypeEvaluator<PointF> cubic(PointF control1, PointF control2) {
        return new BezierEvaluator(control1, control2);
    }
}
