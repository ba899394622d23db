/*
 * Holds the favourites list and the signed-in flag as observable fields the layout binds to.
 * start() checks sign-in, shows the locally stored favourites at once, then replaces them with the
 * interactor's list when it emits. addProperty and removeProperty edit the shown list directly
 * rather than fetching again. The companion binding adapter pushes each new list into the
 * RecyclerView's adapter. The one subscription lives in a CompositeDisposable, which is cleared on
 * logout and disposed when the view model is cleared.
 */
package com.project.vivareal.viewmodel

import android.app.Application
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.core.domain.interactor.favorite.GetFavoriteListingsInteractor
import com.project.vivareal.core.adapters.PropertyListAdapter
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.core.data.FavoriteRepository
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.npv.ListingPropertyMapper
import com.project.vivareal.pojos.Property
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The saved tab (the binding variable of fragment_favorites): the signed-in user's favourites,
 * first as the local store holds them, then as the server lists them.
 */
class FavoritesViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val getFavoriteListingsInteractor: GetFavoriteListingsInteractor by inject()
    private val favoriteRepository: FavoriteRepository by inject()
    private val userController: UserController by inject()
    private val disposables = CompositeDisposable()

    val properties = ObservableField<List<Property>>(emptyList())
    val logged = ObservableField(false)

    fun start() {
        logged.set(userController.isUserLogged)
        // When signed out, the list is emptied and the method returns before any fetch, so no
        // subscription is made.
        if (!userController.isUserLogged) {
            properties.set(emptyList())
            return
        }
        // Stored favourites without a listing are dropped by mapNotNull; the fetched result later
        // overwrites this whole list rather than merging with it.
        show(favoriteRepository.favorites.mapNotNull { it.listing })
        getFavoriteListingsInteractor.execute().mainThreadSafe()
            .subscribe({ show(ListingPropertyMapper.toProperties(it)) }, ErrorHandler::recordException)
            .disposedBy(disposables)
    }

    /**
     * Puts the property first and drops any earlier copy with the same propertyId, so adding twice
     * never duplicates: [A, B] plus B gives [B, A].
     */
    fun addProperty(property: Property) {
        show(listOf(property) + without(property))
    }

    fun removeProperty(property: Property) {
        // Removal goes through set directly, so the remaining entries keep the saved flag show()
        // already gave them.
        properties.set(without(property))
    }

    fun onLogout() {
        // clear() drops a pending fetch so it can't refill the list after sign-out, but leaves the
        // container usable for a later start(); dispose() would not.
        disposables.clear()
        logged.set(false)
        properties.set(emptyList())
    }

    /**
     * Matches on propertyId, not object equality; a null current list counts as empty.
     */
    private fun without(property: Property) = properties.get().orEmpty().filter { it.propertyId != property.propertyId }

    private fun show(saved: List<Property>) {
        // Mutates each passed Property, marking it saved before the list is published.
        saved.forEach { it.isSaved = true }
        properties.set(saved)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** app:properties on the list: the adapter shows exactly these. */
        @JvmStatic
        @BindingAdapter("properties")
        fun setProperties(view: RecyclerView, properties: List<Property>?) {
            (view.adapter as? PropertyListAdapter)?.run {
                // Replaces the adapter's content wholesale; a null list empties it, and an adapter
                // that isn't a PropertyListAdapter is left untouched.
                clear()
                addPropertyList(properties.orEmpty())
                notifyDataSetChanged()
            }
        }
    }
}
