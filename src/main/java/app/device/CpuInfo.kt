/*
 * Groups shared CPU items with per-processor item lists; EMPTY holds neither.
 */
package app.device

internal data class CpuInfo(
    val commonInfo: List<CpuInfoItem>,
    val perProcessorInfo: List<List<CpuInfoItem>>
) {
    companion object {
        val EMPTY: CpuInfo = CpuInfo(emptyList(), emptyList())
    }
}
