/*
 * Compound view that inflates a plus button, a minus button and a count label, and keeps an
 * integer count between minCount and maxCount. The constructor reads both bounds from XML
 * attributes, and init then starts the count at the minimum and wires the buttons to increment and
 * decrement. Every change goes through updateDisplay, which refreshes the label and reports the
 * new count with this view's id to an optional listener.
 */
package com.project.vivareal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.vivareal.R;

/**
 * View com botões de mais e menos para escolher uma quantidade.
 */
public class PlusMinusPicker extends RelativeLayout {

    public View plusButton;
    public View minusButton;
    public TextView countText;

    public int count;
    public int minCount = 1;
    public int maxCount = 4;

    public OnCountChangedListener countChangedListener;

    public PlusMinusPicker(final Context context,
                           final AttributeSet attrs) {

        super(context, attrs);

        // Must run before init, because init seeds count from minCount; the field defaults of 1
        // and 4 are overwritten here.
        this.readAttributes(context, attrs);
        this.init();
    }

    public void decrement() {
        // At the lower bound this does nothing: with minCount 0 and count 0, pressing minus
        // changes nothing and fires no callback.
        if (count > minCount) {
            count--;
            updateDisplay();
        }
    }

    public void increment() {
        if (count < maxCount) {
            count++;
            updateDisplay();
        }
    }

    public final void readAttributes(final Context context,
                                     final AttributeSet attributeSet) {

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.PlusMinusPicker,
                0, 0
        );

        try {
            // Index 1 gives the minimum (default 0) and index 0 gives the maximum (default 4), so
            // a picker with neither attribute counts from 0 to 4.
            this.minCount = a.getInteger(1, 0);
            this.maxCount = a.getInteger(0, 4);
        } finally {
            a.recycle();
        }
    }

    public final void init() {
        count = minCount;

        inflate(getContext(), R.layout.layout_plus_minus_picker, this);

        // get the views
        plusButton = findViewById(R.id.picker_plus);
        minusButton = findViewById(R.id.picker_minus);
        countText = findViewById(R.id.picker_count);

        // set the click listeners to button
        plusButton.setOnClickListener(v -> {
            increment();
        });

        minusButton.setOnClickListener(v -> {
            decrement();
        });

        updateDisplay();
    }

    public final void updateDisplay() {
        if (countText != null) {
            countText.setText(String.valueOf(count));
        }

        if (countChangedListener != null) {
            // Passing getId lets one listener tell several pickers apart. No listener is set
            // during init, so the first display fires nothing.
            this.countChangedListener.onCountChanged(getId(), count);
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
        this.updateDisplay();
    }

    public void setMaxCount(final int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnCountChangedListener(OnCountChangedListener onCountChangedListener) {
        this.countChangedListener = onCountChangedListener;
    }

    public interface OnCountChangedListener {
        void onCountChanged(final int viewId, final int count);
    }
}
