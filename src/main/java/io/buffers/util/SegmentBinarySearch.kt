package io.buffers.util

import okio.SegmentedByteString

/**
 * Returns the index of the segment that contains the byte at [byteOffset], found by a binary
 * search of the `directory` of segment end offsets.
 */
fun SegmentedByteString.binarySearchSegment(byteOffset: Int): Int {
    val directory = directory
    val segments = segments
    // The directory holds each segment's end offset. With ends [3, 7], offset 2 searches 3 and
    // returns 0; offset 3 searches 4 and returns 1.
    val searchVal = byteOffset + 1

    var left = 0
    var right = segments.size - 1

    while (left <= right) {
        // ushr keeps the midpoint non-negative even if left + right overflows Int.
        val midPos = (left + right) ushr 1
        val current = directory[midPos]

        when {
            current < searchVal -> left = midPos + 1
            current > searchVal -> right = midPos - 1
            else -> return midPos
        }
    }

    // No exact match: the byte lies in the segment at the insertion point.
    return left
}
