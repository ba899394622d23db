/*
 * Collects property ids in list order and puts empty strings in place of null ids, so the size
 * always matches the list.
 */
package com.project.vivareal.core.ext

import com.project.vivareal.pojos.Property

val List<Property>.listingIds: List<String>
    get() = this.map { it.propertyId ?: "" }
