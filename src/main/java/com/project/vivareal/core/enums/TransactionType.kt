/*
 * Converts a legacy business id into the name of a transaction type.
 */
package com.project.vivareal.core.enums

enum class TransactionType {
    RENTAL, SALE, UNKNOWN;

    companion object {
        @JvmStatic
        fun getTransactionTypeFromLegacy(businessId: String?): String {
            return when (businessId) {
                "VENTA" -> SALE.toString()
                "RENTA" -> RENTAL.toString()
                else -> UNKNOWN.toString()
            }
        }
    }
}
