/*
 * Supplies the clock and fixed platform name that tracking parameters embed.
 */
package com.jalderex.madmetrics

fun currentTimeMillis(): Long = System.currentTimeMillis()
fun platform(): String = "ANDROID"
