/*
 * Exposes Koin-registered instances as properties of a singleton object, each resolved lazily
 * through inject on first access. @JvmStatic on two of them lets Java call those as static
 * getters.
 */
package com.project.vivareal.core.common

import android.content.Context
import com.jalderex.core.domain.interactor.events.SendAldoV1LeadInteractor
import com.project.vivareal.analytics.Analytics
import org.koin.java.KoinJavaComponent.inject

object VivaApplicationProxy {

    val contextInstance: Context by inject(Context::class.java)
    @JvmStatic
    val aldoSendLeadInteractor: SendAldoV1LeadInteractor by inject(SendAldoV1LeadInteractor::class.java)
    val analyticsManagerInstance: IAnalyticsManager by inject(IAnalyticsManager::class.java)
    @JvmStatic
    val analytics: Analytics by inject(Analytics::class.java)
}
