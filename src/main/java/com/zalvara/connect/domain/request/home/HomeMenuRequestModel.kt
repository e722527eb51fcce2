/*
 * Wraps one mutable, required Genre string as an IRequest payload.
 */
package com.zalvara.connect.domain.request.home

import com.zalvara.connect.domain.request.IRequest

data class HomeMenuRequestModel(
    var Genre:String
): IRequest
