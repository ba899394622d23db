package com.project.vivareal.core.ui.views.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A layout that, while disabled, keeps taps from its children and reports each one through
 * onClick (e.g. to say why the button inside cannot be used yet).
 */
class StateConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val clicks = MutableLiveData<View>()
    val onClick: LiveData<View>
        get() = clicks

    init {
        // View ignores android:enabled (only TextView reads it), so the layout's starting state is read here.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.enabled)).run { isEnabled = getBoolean(0, true); recycle() }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !isEnabled || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            return super.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            clicks.value = this
        }
        return true
    }
}
