/* Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of databinding-adapters (not served here). */
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless it is already shown, so that the cursor and spans of an unchanged text stay. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
