// Stand-in for MagicIndicator 1.6 (not served here): one tab title, told when it is selected and how far the pager
// has moved onto (enter) or away from (leave) its page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent 0..1: how far the pager has moved away from this title's page. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent 0..1: how far the pager has moved onto this title's page. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
