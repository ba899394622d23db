/*
 * Sets a lead's transaction type from the legacy business id only when it is unset, so an existing
 * value is kept.
 */
package com.project.vivareal.core.ext

import com.project.vivareal.core.enums.TransactionType
import com.project.vivareal.pojos.Lead

fun Lead.assignTransactionType(currentBusinessId: String) {
    if (this.transactionType == null) {
        this.transactionType = TransactionType.getTransactionTypeFromLegacy(currentBusinessId)
    }
}
