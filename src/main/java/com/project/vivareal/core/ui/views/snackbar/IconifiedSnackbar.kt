/*
 * Makes a long snackbar on the given view, puts the icon at the start of its message text and
 * shows it. A null icon leaves the text without an icon, and the text still shows if the message
 * view is not found.
 */
package com.project.vivareal.core.ui.views.snackbar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** A long snackbar whose message has an icon before it. */
class IconifiedSnackbar {

    companion object {
        fun show(view: View, text: String, icon: Drawable?) {
            val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    ?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            snackbar.show()
        }
    }
}
