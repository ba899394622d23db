package com.github.midatro.advancedrecyclerview.core.views

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base [RecyclerView.ViewHolder] adapter implementation.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The container [View] for this [BaseViewHolder].
     */
    val rootView: View = view
}
