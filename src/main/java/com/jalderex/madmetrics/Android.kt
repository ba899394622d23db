package com.jalderex.madmetrics

/**
 * Platform actuals; platform() fills the platform param of every tracked event.
 */
actual fun currentTimeMillis(): Long = System.currentTimeMillis()
actual fun platform(): String = "ANDROID"
