package com.jalderex.scheduler

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This LiveData only calls the observable if there's an
 * explicit call to setValue() or postValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True from a set or post until one observer has received the value.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The flag is shared, so a second observer gets nothing once the first has consumed it.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only if it was set since the last delivery
        super.observe(owner, object : Observer<T> {
            override fun onChanged(t: T?) {
                // compareAndSet hands each value to one wrapper only; a re-subscription after a
                // configuration change finds the flag cleared and gets no replay.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    override fun postValue(value: T?) {
        // Set at once on the calling thread; posts made before delivery coalesce into one call
        // carrying the latest value.
        pending.set(true)
        super.postValue(value)
    }
}
