// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here): the view drawn over a touched (highlighted) entry.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /**
     * Offset of the marker's top-left corner from the highlighted point.
     */
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
