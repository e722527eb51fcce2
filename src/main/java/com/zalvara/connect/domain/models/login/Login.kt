/*
 * Holds one nullable LoginUser, so code reading User must handle null.
 */
package com.zalvara.connect.domain.models.login

data class Login(
    val User: LoginUser?
)
