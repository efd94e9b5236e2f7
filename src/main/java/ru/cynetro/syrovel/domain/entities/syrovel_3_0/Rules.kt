/*
 * Carries agreement text together with its version string as one serializable value.
 */
package ru.cynetro.syrovel.domain.entities.syrovel_3_0

import java.io.Serializable

data class Rules (
    val agreementText: String,
    val agreementVersion: String,
) : Serializable
