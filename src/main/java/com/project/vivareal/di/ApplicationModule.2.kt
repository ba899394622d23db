package com.project.vivareal.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each createModule call builds a new Koin module from setUpApplicationModule's declarations.
 */
interface ApplicationModule {
    fun createModule(): Module {
        return module { setUpApplicationModule() }
    }
}
