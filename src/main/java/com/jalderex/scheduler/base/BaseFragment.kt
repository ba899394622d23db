/*
 * Splits screen setup across the fragment lifecycle. onInitData runs in onCreate, before any view
 * exists, and onInitViews runs in onViewCreated, once the view is inflated. The argument helpers
 * read values from the arguments bundle.
 */
package com.jalderex.scheduler.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base class for Fragments.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onInitData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onInitViews()
    }

    /**
     * Initialize the data you will use in this screen.
     */
    abstract fun onInitData()

    /**
     * Initialize the views of this screen.
     */
    abstract fun onInitViews()

    /**
     * Throws NotImplementedError when the key is absent, when its value is null, or when arguments
     * itself is null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> requiredArgument(extra: String): T {
        return (arguments?.get(extra) as? T)
            ?: throw NotImplementedError(
                "You must send $extra argument to ${this::class.java.simpleName}"
            )
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> argument(extra: String): T? {
        return arguments?.get(extra) as? T
    }
}
