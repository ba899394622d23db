/*
 * Supplies a Koin module of named singletons, ServerUrl base addresses for several services plus
 * one file name string; injection sites resolve each by the exact qualifier given here.
 */
package com.project.vivareal.di

import com.jalderex.core.ServerUrl
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

interface AccountModule {
    fun createModule(): Module {
        return module {
            // override = true lets each definition replace one already declared under the same
            // qualifier instead of failing when modules load.
            single(named("account_url"), override = true) { ServerUrl.of("https://account-api.example/") }
            single(named("user_interest_url"), override = true) { ServerUrl.of("https://user-interest-api.example/") }
            single(named("glue_url"), override = true) { ServerUrl.of("https://glue-api.example/") }
            single(named("aldo_url"), override = true) { ServerUrl.of("https://api-aldo.example/") }
            single(named("glossary_url"), override = true) { ServerUrl.of("https://s3.amazonaws.com/") }
            single(named("filter_rules_url"), override = true) { ServerUrl.of("https://prod-growth.s3.amazonaws.com/") }
            single(named("filter_rules_file_name"), override = true) { "glossary_VIVAREAL.json" }
        }
    }
}
