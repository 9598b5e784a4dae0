/*
 * Evaluates a cubic Bézier curve for property animations of points. The start and end come from
 * the animator, and two control points are fixed at construction.
 */
package com.d.lib.ui.layout.praise;

import android.graphics.PointF;

import com.nineoldandroids.animation.TypeEvaluator;

class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // Weights are (1-f)³, 3(1-f)²f, 3(1-f)f² and f³. At f=0.5 that gives 0.125, 0.375, 0.375
        // and 0.125. f=0 returns the start point and f=1 the end point.
        float t = 1.0f - fraction;
        // A new point is returned on every call.
        PointF pointF = new PointF();

        pointF.x = startValue.x * (t * t * t)
                + pointF1.x * (3 * t * t * fraction)
                + pointF2.x * (3 * t * fraction * fraction)
                + endValue.x * (fraction * fraction * fraction);

        pointF.y = startValue.y * (t * t * t)
                + pointF1.y * (3 * t * t * fraction)
                + pointF2.y * (3 * t * fraction * fraction)
                + endValue.y * (fraction * fraction * fraction);

        return pointF;
    }
}
