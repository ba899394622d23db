/*
 * Callback that passes implementers the clicked view together with its Property.
 */
package com.project.vivareal.core.common

import android.view.View
import com.project.vivareal.pojos.Property

interface FavoriteClickListener {

    fun onClicked(view: View, property: Property)

}
