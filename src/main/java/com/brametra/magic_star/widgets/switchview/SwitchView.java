/*
 * A segmented selector of up to three radio buttons in an inflated layout, plus a tag view that
 * copies the checked button's label. setItems labels the buttons and calls setShowSelNum, which
 * hides the unused buttons and resizes this view to one slot for each shown button. When the check
 * changes, the index 0, 1 or 2 goes to the SwitchListener. setUiCurrentSel checks a button by
 * index, so it fires the same callback.
 */
package com.brametra.magic_star.widgets.switchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.brametra.magic_star.R;
import com.brametra.magic_star.utils.display.DensityUtils;

import java.util.List;

/**
 * 自定义列表样式选择
 */

public class SwitchView extends RelativeLayout {

    public interface SwitchListener {
        void onSelected(int selectedIndex);
    }

    private ViewGroup container;

    private RadioGroup radioGroup;

    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private RadioButton thirdRadio;

    private DragView tagView;
    private LinearLayout.LayoutParams tagLayoutParams;

    private SwitchView.SwitchListener listener;

    private int animDuration = 200;

    private int[] labelResIds = new int[]{
            R.string.china_name,
            R.string.asia,
            R.string.erth
    };

    /**
     * Count of visible buttons; setShowSelNum handles 1 and 2 on their own and treats every other
     * value as 3.
     */
    private int selectedCount = 3;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.switch_layout, this);
        radioGroup = container.findViewById(R.id.radioGroup);
        firstRadio = container.findViewById(R.id.firstRbtn);
        secondRadio = container.findViewById(R.id.secondRbtn);
        thirdRadio = container.findViewById(R.id.threeRbtn);

        tagView = container.findViewById(R.id.tagView);

        // If the layout checks no button, the checked id is -1, no view is found and the tag text
        // stays as it is.
        updateTagText();
        // The cast requires the tag view's parent in switch_layout to be a LinearLayout.
        tagLayoutParams = (LinearLayout.LayoutParams) tagView.getLayoutParams();

        tagView.addListener(new DragView.DragListener() {

        });
        tagView.setVisibility(INVISIBLE);

        radioGroup.setOnCheckedChangeListener(checkedListener);
    }

    private float getAnimStart() {
        return tagView.getTranslationX();
    }

    /**
     * Any position other than 1 or 2, negatives included, checks the first button.
     */
    public void setUiCurrentSel(int position) {
        switch (position) {
            case 1:
                secondRadio.setChecked(true);
                break;
            case 2:
                thirdRadio.setChecked(true);
                break;
            default:
                firstRadio.setChecked(true);
                break;
        }
    }

    public void setListener(SwitchView.SwitchListener listener) {
        this.listener = listener;
    }

    /**
     * @Description: 设置需要显示的标签数量
     */
    public void setShowSelNum(int num) {
        if (firstRadio == null) {
            return;
        }
        selectedCount = num;

        // The measured width is 0 before the first measure pass, so it is floored at one third of
        // dpToPx(115), and each slot adds dpToPx(4). Example: if those return 230 and 8, the floor
        // is 76 (integer division), a slot is 84 and three slots make 252.
        int tagViewWidth = tagView.getMeasuredWidth();
        if (tagViewWidth < DensityUtils.dpToPx(115) / 3) {
            tagViewWidth = DensityUtils.dpToPx(115) / 3;
        }

        if (selectedCount == 2) {
            firstRadio.setVisibility(VISIBLE);
            secondRadio.setVisibility(VISIBLE);
            thirdRadio.setVisibility(GONE);

            // getLayoutParams() is null until this view has layout params, so this step needs the
            // view to already be placed in a layout.
            ViewGroup.LayoutParams params1 = getLayoutParams();
            params1.width = (tagViewWidth + DensityUtils.dpToPx(4)) * 2;
            setLayoutParams(params1);

        } else if (selectedCount == 1) {
            firstRadio.setVisibility(VISIBLE);
            secondRadio.setVisibility(GONE);
            thirdRadio.setVisibility(GONE);

            ViewGroup.LayoutParams params1 = getLayoutParams();
            params1.width = tagViewWidth + DensityUtils.dpToPx(4);
            setLayoutParams(params1);
        } else {
            firstRadio.setVisibility(VISIBLE);
            secondRadio.setVisibility(VISIBLE);
            thirdRadio.setVisibility(VISIBLE);

            ViewGroup.LayoutParams params1 = getLayoutParams();
            params1.width = (tagViewWidth + DensityUtils.dpToPx(4)) * 3;
            setLayoutParams(params1);
        }
    }

    /**
     * Only the first three items are used; any list of three or more shows all three buttons.
     */
    public void setItems(List<String> items) {
        if (items == null || items.size() == 0 || firstRadio == null) {
            return;
        }
        setShowSelNum(items.size());
        if (items.size() == 1) {
            firstRadio.setText(items.get(0));
        } else if (items.size() == 2) {
            firstRadio.setText(items.get(0));
            secondRadio.setText(items.get(1));
        } else {
            firstRadio.setText(items.get(0));
            secondRadio.setText(items.get(1));
            thirdRadio.setText(items.get(2));
        }

        // Refreshes the tag in case the checked button's text just changed.
        updateTagText();
    }

    private void updateTagText() {
        RadioButton selectedRadioButton = findViewById(radioGroup.getCheckedRadioButtonId());
        if (selectedRadioButton != null && tagView != null) {
            tagView.setText(selectedRadioButton.getText());
        }
    }

    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // Every id besides the first two buttons reports 2, including -1, which the group
            // passes when its check is cleared.
            switch (checkedId) {
                case R.id.firstRbtn:
                    if (listener != null) {
                        listener.onSelected(0);
                    }
                    break;

                case R.id.secondRbtn:
                    if (listener != null) {
                        listener.onSelected(1);
                    }
                    break;

                default:
                    if (listener != null) {
                        listener.onSelected(2);
                    }
                    break;
            }
        }
    };
}
