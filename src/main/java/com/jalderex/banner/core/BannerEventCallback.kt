/*
 * Single-method sink through which listeners push typed values onward.
 */
package com.jalderex.banner.core

interface BannerEventCallback<T> {
    fun onEvent(value: T)
}
