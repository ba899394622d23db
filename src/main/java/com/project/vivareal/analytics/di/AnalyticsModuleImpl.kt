/*
 * Concrete AnalyticsModule that uses the interface's default createModule unchanged.
 */
package com.project.vivareal.analytics.di

internal class AnalyticsModuleImpl : AnalyticsModule
