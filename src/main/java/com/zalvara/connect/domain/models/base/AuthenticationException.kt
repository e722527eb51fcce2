/*
 * Network error with only a message; its error code stays at the parent default of -1.
 */
package com.zalvara.connect.domain.models.base

class AuthenticationException(authMessage:String):NetworkErrorException(errorMessage = authMessage)
