package com.jalderex.core.domain.entity.glossary

/** One glossary label, in singular and plural. */
data class GenericItem(val singular: String = "", val plural: String = "")
