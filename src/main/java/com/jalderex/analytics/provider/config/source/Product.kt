/*
 * Products of the analytics configuration; the enum carries no data or behaviour.
 */
package com.jalderex.analytics.provider.config.source

enum class Product {
    VIVAREAL, ZAP, CANALPRO
}
