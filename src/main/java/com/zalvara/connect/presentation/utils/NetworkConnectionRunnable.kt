/*
 * Runs on NetworkConnection's background executor and refreshes its published state for one
 * callback event.
 */
package com.zalvara.connect.presentation.utils

import com.zalvara.connect.presentation.utils.enums.NetworkCapabilitiesEnum

// classId 0 publishes the current transport, any other id re-checks whether the connection is gone
class NetworkConnectionRunnable(
    private val connection: NetworkConnection, private val classId: Int,
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                connection.postValue(connection.checkNetworkCapabilities())
            }

            else -> {
                // Writes the shared flag from the executor thread; onActive later reads it to
                // choose its first posted value.
                connection.noConnection = connection.connectivityManager.activeNetwork == null
                if (connection.noConnection) {
                    connection.postValue(NetworkCapabilitiesEnum.NONE)
                }
            }
        }

    }

}
