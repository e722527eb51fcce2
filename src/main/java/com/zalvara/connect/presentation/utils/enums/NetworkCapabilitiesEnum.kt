package com.zalvara.connect.presentation.utils.enums

/** The transport of the active network, or NONE when there is no usable connection. */
enum class NetworkCapabilitiesEnum {
    NONE,
    TRANSPORT_CELLULAR,
    TRANSPORT_WIFI,
    TRANSPORT_ETHERNET,
}
