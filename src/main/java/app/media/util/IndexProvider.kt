package app.media.util

/**
 * Holds the current network type code that ActionReceiver (kind 2) reads from connectivity
 * broadcasts (0 unknown, 1 offline, 2 Wi-Fi, 3 2G, 4 3G, 5 4G, 7 Ethernet, 9 and 10 5G), and
 * tells its listeners when it changes.
 */
class IndexProvider {
    var networkType: Int = 0
        private set
    val listeners = mutableListOf<(Int) -> Unit>()

    companion object {
        @JvmStatic
        fun setState(owner: IndexProvider, state: Int) {
            if (owner.networkType == state) return
            owner.networkType = state
            owner.listeners.toList().forEach { it(state) }
        }
    }
}
