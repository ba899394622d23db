/*
 * Fragment properties that look up the blank-state layout and its button by id; reading them
 * before the fragment's view exists throws.
 */
package com.project.vivareal.core.ext

import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.project.vivareal.core.R

val Fragment.exported_blank_state_view: LinearLayout
    get() = this.view!!.findViewById(R.id.blank_state_view)

val Fragment.exported_btn_blankstate: Button
    get() = this.view!!.findViewById(R.id.btn_blankstate)
