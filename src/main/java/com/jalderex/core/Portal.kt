/*
 * Per-portal constants: each entry carries a value, alias, source tag and site hostname.
 */
package com.jalderex.core

enum class Portal(val value: String, val alias: String, val source: String, val xDomain: String) {
    VIVA_REAL("mobile", "VR_BR", "vivareal", "www.vivareal.com.br"),
    ZAP("mobile-zap", "ZAP_BR", "zap", "www.zapimoveis.com.br")
}
