package com.jalderex.core.domain.entity.glossary

/** An amenity's glossary labels, with its key as id. */
data class AmenityItem(val id: String = "", val singular: String = "", val plural: String = "")
