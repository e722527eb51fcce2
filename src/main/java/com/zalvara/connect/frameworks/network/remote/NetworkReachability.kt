package com.zalvara.connect.frameworks.network.remote

import java.net.NetworkInterface

/**
 * True when some network interface other than loopback is up.
 */
fun isInternetReachable(): Boolean =
    NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .any { it.isUp && !it.isLoopback }
