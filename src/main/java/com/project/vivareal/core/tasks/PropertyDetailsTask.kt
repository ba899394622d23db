/*
 * Loads a property's full details off the main thread, then merges its local saved and contacted
 * state into it on the main thread and hands it to a listener. Callers start it with
 * execute(property, listener), which stores the listener and the property whose id is fetched. The
 * single mProperty field carries both the input and the fetched result from doInBackground to
 * onPostExecute. A RetrofitError is logged and returned as the task result, and that result sends
 * onPostExecute down the onError path.
 */
package com.project.vivareal.core.tasks

import android.os.AsyncTask
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.data.ContactedRepository
import com.project.vivareal.core.data.FavoriteRepository
import com.project.vivareal.core.net.services.PropertyService
import com.project.vivareal.pojos.Favorite
import com.project.vivareal.pojos.Property
import kotlin.Lazy
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent.inject
import retrofit.RestAdapter
import retrofit.RetrofitError

/**
 * Tarefa assincrona que carrega os detalhes
 * de um imovel e marca se ele foi salvo
 * ou contatado.
 */
class PropertyDetailsTask : AsyncTask<Void, Void, Exception>() {
    companion object {
        private val TAG = PropertyDetailsTask::class.java.simpleName
    }

    /**
     * Koin resolves this lazily under the "GLUE_API_REST_ADAPTER" qualifier, so it is the adapter
     * registered under that name rather than an unqualified one.
     */
    private val glueApiRestAdapter: RestAdapter by inject<RestAdapter>(RestAdapter::class.java, StringQualifier("GLUE_API_REST_ADAPTER"))
    private lateinit var mProperty: Property
    private val favoriteRepositoryLazy: Lazy<FavoriteRepository> = inject(FavoriteRepository::class.java)
    private val contactedRepositoryLazy: Lazy<ContactedRepository> = inject(ContactedRepository::class.java)
    private var mDetailsListener: LoadPropertyDetailsListener? = null
    private val errorHandler: ErrorHandler by inject<ErrorHandler>(ErrorHandler::class.java)

    interface LoadPropertyDetailsListener {
        fun onDetailsLoad(property: Property)

        fun onError(retrofitError: RetrofitError)
    }

    override fun doInBackground(vararg voids: Void): Exception? {
        try {
            // After cancellation, AsyncTask calls onCancelled instead of onPostExecute, so the
            // listener hears nothing.
            if (isCancelled) return null
            val propertyService = this.glueApiRestAdapter.create(PropertyService::class.java)
            // Replaces the input with the server's copy; only the input's id is used.
            mProperty = propertyService.getProperty(mProperty.getPropertyId())
        } catch (retrofitError: RetrofitError) {
            errorHandler.log("E/$TAG: ${retrofitError.message}")
            // Returning the error lets onPostExecute report it on the main thread; the cast there
            // depends on this being the only non-null result.
            return retrofitError
        }

        return null
    }

    override fun onPostExecute(e: Exception?) {
        super.onPostExecute(e)
        if (e == null) {
            // The server copy lacks local state, so the contacted and saved flags and dates are
            // copied from local records; when no record is found, the fetched values stay.
            val saved: Favorite? = favoriteRepositoryLazy.value.findFavoriteByProperty(mProperty)
            val contacted: Property? = contactedRepositoryLazy.value.findContactedByProperty(mProperty)
            contacted?.let {
                mProperty.contactDate = it.contactDate
                mProperty.isContacted = it.isContacted
            }
            saved?.let {
                mProperty.isSaved = it.listing.isSaved
                mProperty.savedDate = it.listing.savedDate
            }
            mDetailsListener!!.onDetailsLoad(mProperty)
        } else {
            mDetailsListener!!.onError(e as RetrofitError)
        }
    }

    fun destroy() {
        this.cancel(true)
    }

    /**
     * Both fields must be set before AsyncTask.execute() runs doInBackground; an AsyncTask
     * instance can be executed only once.
     */
    fun execute(property: Property, detailsListener: LoadPropertyDetailsListener) {
        mDetailsListener = detailsListener
        mProperty = property

        this.execute()
    }
}
