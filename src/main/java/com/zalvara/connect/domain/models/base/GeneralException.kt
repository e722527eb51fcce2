/*
 * Network error that carries both a caller-supplied error code and a message.
 */
package com.zalvara.connect.domain.models.base

class GeneralException(errorCode:Int,message:String) : NetworkErrorException(errorCode, message)
