/*
 * Supplies a Retrofit converter factory backed by a default Gson instance, typed as Any, through
 * IConverterProvider.
 */
package com.zalvara.connect.frameworks.network.remote

import com.zalvara.connect.domain.base.IConverterProvider
import com.google.gson.Gson
import retrofit2.converter.gson.GsonConverterFactory

class ConverterFactoryProvider : IConverterProvider<Any> {
    override fun getConverterFactory(): Any = GsonConverterFactory.create(Gson())
}
