// Stand-in for SmoothRefreshLayout 1.6.x (not served here): where the pulled header/footer currently is, handed to
// the refresh views, and the hook that turns a finger movement into a header/footer movement.
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {

    int MOVING_CONTENT = 0;
    int MOVING_FOOTER = 1;
    int MOVING_HEADER = 2;

    /** Which side is being moved: MOVING_HEADER, MOVING_FOOTER or MOVING_CONTENT. */
    int getMovingStatus();

    /** How far (px) the header or footer is pulled out. */
    int getCurrentPos();

    int getHeaderHeight();

    int getFooterHeight();

    interface IOffsetCalculator {
        /** Turns a finger offset into the distance the header/footer moves, given where it is now. */
        float calculate(int status, int currentPos, float offset);
    }
}
