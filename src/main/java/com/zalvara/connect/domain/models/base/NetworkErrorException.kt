/*
 * Base network exception whose message and localized message both return errorMessage. Subclasses
 * fix the code or text.
 */
package com.zalvara.connect.domain.models.base

open class NetworkErrorException(val errorCode: Int = -1, val errorMessage :String,val response:String = ""):Exception() {
    companion object{
        /**
         * Uses errorBody verbatim as the message with the given code, and leaves response empty.
         */
        fun parseException(errorCode:Int,errorBody:String):NetworkErrorException{
            return try {
                NetworkErrorException(errorCode,errorBody)
            }catch (e:Exception){
                NetworkErrorException(errorCode,"unexpected error!!\u064b")
            }
        }
    }

    override fun getLocalizedMessage(): String {
        return errorMessage
    }

    override val message: String
        get() = localizedMessage
}
