// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served here): the description text in the chart's bottom-right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
