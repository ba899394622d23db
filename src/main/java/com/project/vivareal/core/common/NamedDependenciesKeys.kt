/*
 * String qualifiers that tell apart several REST adapter dependencies when they are registered or
 * looked up by name.
 */
package com.project.vivareal.core.common

object NamedDependenciesKeys {
    const val DEFAULT_REST_ADAPTER = "DEFAULT_REST_ADAPTER"
    const val ALDO_REST_ADAPTER = "aldo_rest_adapter"
    const val GLUE_API_REST_ADAPTER = "GLUE_API_REST_ADAPTER"
    const val USER_INTERST_REST_ADAPTER = "USER_INTERST_REST_ADAPTER"
}
