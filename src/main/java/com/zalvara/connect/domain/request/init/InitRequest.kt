/*
 * Read-only IRequest payload of build, version, country, language and device details; all nine
 * fields are required, and DeviceType is the only Int.
 */
package com.zalvara.connect.domain.request.init

import com.zalvara.connect.domain.request.IRequest

data class InitRequest(
    val BuildNo: String,
    val ClientVersion: String,
    val Country: String,
    val DeviceBrand: String,
    val DeviceId: String,
    val DeviceModel: String,
    val DeviceType: Int,
    val DeviceOsVersion: String,
    val Language: String
): IRequest
