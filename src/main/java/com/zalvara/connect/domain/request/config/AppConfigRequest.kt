/*
 * Carries a fixed set of device and client descriptors for an app configuration request. Every
 * value is a private string assigned in the class itself, so callers cannot supply or change any
 * of them. The class exposes no members, and creating an instance yields the same values every
 * time.
 */
package com.zalvara.connect.domain.request.config

import com.zalvara.connect.domain.request.IRequest

class AppConfigRequest : IRequest {
    private val DeviceId: String = "8d24f5009d674d3d"

    private val DeviceName: String = "AndroidPhone"

    private val DeviceType: String = "generic_x86_64"

    private val DeviceBrand: String = "Samsung"

    private val DeviceModel: String = "NahNah"

    private val DeviceOsVersion: String = "deviceV"

    private val DeviceFirmwareVersion: String = "1.0"

    private val DeviceHardwareVersion: String = "1.0"

    private val DeviceHardware: String = "Hardware"

    private val DeviceManufacturer: String = "Samsung"

    /**
     * IsRoot holds the text false as a String, not as a Boolean.
     */
    private val IsRoot: String = "false"

    private val ScreenSize: String = "4.1"

    private val CpuAbi: String = "a"

    private val CpuAbi2: String = "b"

    private val ConnectionType: String = "WIFI"

    /**
     * OsArch is the four-letter string null, not a Kotlin null value.
     */
    private val OsArch: String = "null"

    private val ClientVersion: String = "2.5.5"

    private val BuildNo: String = "295"

    private val Language: String = ""

    private val Country: String = ""

    private val MacAddress: String = "bc:a2:02:17:f0:b7"
}
