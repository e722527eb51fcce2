/*
 * Supplies a Retrofit Gson converter factory on a default-configured Gson, typed only as Any.
 */
package app.network

import com.zalvara.connect.domain.base.IConverterProvider
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

class GsonConverterProvider : IConverterProvider<Any> {
    override fun getConverterFactory(): Any {
       return GsonConverterFactory.create(Gson())
    }
}
