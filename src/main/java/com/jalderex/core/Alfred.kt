/*
 * Registers the given Client with Koin, then the domain, data and network modules, so later
 * lookups can resolve them.
 */
package com.jalderex.core

import com.jalderex.core.di.DataModuleImpl
import com.jalderex.core.di.DomainModuleImpl
import com.jalderex.core.di.NetworkModuleImpl
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

object Alfred {

    internal var isInDebugMode: Boolean = false

    fun init(client: Client) {
        val dataModuleImp = DataModuleImpl()
        val domainModuleImp = DomainModuleImpl()
        val networkModuleImp = NetworkModuleImpl()

        loadKoinModules(
            module {
                // The lambda captures the passed client, so each lookup returns that same
                // instance.
                factory { client }
            }
        )

        // The three modules are loaded together in one call, after the client module.
        loadKoinModules(listOf(
            domainModuleImp.getModule(),
            dataModuleImp.getModule(),
            networkModuleImp.getModule()
        ))
    }
}
