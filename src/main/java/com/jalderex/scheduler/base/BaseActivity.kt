package com.jalderex.scheduler.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base class for Activities.
 *  */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onInitData runs before onInitViews, so views can use data prepared there.
        onInitData()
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

    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> requiredExtra(extra: String): T {
        // Throws NotImplementedError when there are no extras or the key holds null.
        return (intent?.extras?.get(extra) as? T)
            ?: throw NotImplementedError(
                "You must send $extra argument to ${this::class.java.simpleName}"
            )
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> extra(extra: String): T? {
        return intent?.extras?.get(extra) as? T
    }
}
