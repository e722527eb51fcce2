package com.zalvara.connect.domain.models.base

/**
 * Exception to throw when VPN or Proxy is detected
 */
class VpnOrProxyException(message: String) : NetworkErrorException(errorMessage = message)
