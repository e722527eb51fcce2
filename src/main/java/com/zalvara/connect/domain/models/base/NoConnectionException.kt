/*
 * Error for no connectivity, with fixed code 0 and the message "No Connection".
 */
package com.zalvara.connect.domain.models.base

class NoConnectionException : NetworkErrorException(0, "No Connection")
