/*
 * Checks for a hyphen at a given index, and writes the low bytes of a long into a byte array as
 * two-byte pairs taken from the table d_2.a, filling the array from right to left.
 */
package app.codec;

import kotlin.text.d_2;

import serial.descriptor.Preconditions;

/**
 * UUID 文本格式的辅助方法：连字符校验与十六进制写入。
 */
public abstract class UuidFormat extends Preconditions {

    /**
     * 校验字符串在下标 i 处是否为连字符 '-'，否则抛出 IllegalArgumentException。
     */
    public static final void requireHyphenAt(int i, String str) {
        // z is cleared only when the character is '-', so any other character throws; an index
        // outside the string throws from charAt first.
        boolean z = true;
        if (str.charAt(i) == '-') {
            z = false;
        }
        if (z) {
            throw new IllegalArgumentException("Expected '-' (hyphen) at index 8, but was " + str.charAt(i));
        }
    }

    /**
     * 把 j 的低 i2 个字节按十六进制字符写入 bArr，从下标 i 开始，高位在前。
     */
    public static final void writeHexDigits(long j, byte[] bArr, int i, int i2) {
        // i3 starts one past the last slot: with i = 0 and i2 = 2 it is 4. The first byte fills
        // slots 3 and 2, and the next fills 1 and 0, so bArr needs at least i + 2 * i2 entries.
        int i3 = i + (i2 * 2);
        int i4 = 0;
        while (i4 < i2) {
            int[] iArr = d_2.a;
            long j3 = j & 255;
            int i5 = iArr[(int) j3];
            int i6 = i3 - 1;
            bArr[i6] = (byte) i5;
            i3 = i6 - 1;
            bArr[i3] = (byte) (i5 >> 8);
            i4++;
            j >>= 8;
        }
    }

}
