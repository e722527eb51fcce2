/*
 * Declares an empty Gson TypeToken subclass whose type argument is Any.
 */
package com.zalvara.connect.data.datasource.external

import com.google.gson.reflect.TypeToken

class ExternalRemoteDataSourceDoPostRequestForExternalSourceToken : TypeToken<Any>() {
}
