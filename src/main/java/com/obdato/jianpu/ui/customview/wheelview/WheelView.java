/*
 * Shows a list of strings in a NumberPicker by mapping item i to value i. getSelectedItem reads
 * back the item at the current value.
 */
package com.obdato.jianpu.ui.customview.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: 文字项列表，选中中间一项
 */
public class WheelView extends NumberPicker {
    private List<String> items = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsLoop(boolean isLoop) {
        setWrapSelectorWheel(isLoop);
    }

    public void setItems(List<String> list, int index) {
        items = list;
        // Clearing the displayed values first means the old array never has to cover the new range
        // while the maximum changes.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives the range 0..0, because NumberPicker needs at least one value.
        setMaxValue(Math.max(list.size() - 1, 0));
        setDisplayedValues(list.isEmpty() ? null : list.toArray(new String[0]));
        setValue(index);
        // Blocking focus to children keeps the picker's inner text field from being focused and
        // edited.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public String getSelectedItem() {
        // Returns "" when no items have been set.
        return items.isEmpty() ? "" : items.get(getValue());
    }
}
