/*
 * Holds the nullable boolean result reported for a logout request.
 */
package com.zalvara.connect.domain.models.logout

data class Logout(
    val Result: Boolean?
)
