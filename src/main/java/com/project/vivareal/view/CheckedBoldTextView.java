/*
 * CheckedTextView whose typeface is bold while checked and normal otherwise. A separate public
 * checked field records the last state applied, so the typeface is replaced only when that state
 * changes. toggle flips this field rather than reading the superclass state.
 */
package com.project.vivareal.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class CheckedBoldTextView extends CheckedTextView {

    public boolean checked;

    public CheckedBoldTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        if (this.checked != checked) {
            this.checked = checked;

            if (checked) {
                setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
