package com.jalderex.scheduler.data.model

/**
 * The publisher's account that advertises the listing.
 */
data class Account(val name: String)
