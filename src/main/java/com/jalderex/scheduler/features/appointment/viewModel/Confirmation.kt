/*
 * Request body for confirming an appointment, filled with either consumer or broker fields.
 */
package com.jalderex.scheduler.features.appointment.viewModel

data class Confirmation(val userId: String? = null,
                        val userName: String? = null,
                        val brokerId: String? = null,
                        val brokerName: String? = null)
