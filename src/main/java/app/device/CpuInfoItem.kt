package app.device

/** One "key: value" line of the processor description (for example "processor" to "0"). */
internal typealias CpuInfoItem = Pair<String, String>
