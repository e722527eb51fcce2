/*
 * Holds different state depending on which constructor ran, so each method needs the matching
 * constructor. The String constructor builds a byte grid with nalUnitLengthFieldLength rows and
 * requiredSampleTransformation columns; module and utah write single bits of that string's
 * characters into it.
 */
package androidx.media3.extractor.mp4;

import android.content.res.TypedArray;
import android.util.SparseArray;

import androidx.navigation.NavArgsLazy;

import com.google.android.material.textfield.EndCompoundLayout;

import java.util.Arrays;

public final class AtomParsers$StsdData {
    public final Object trackEncryptionBoxes;
    public Object format;
    public int nalUnitLengthFieldLength;
    public int requiredSampleTransformation;

    public AtomParsers$StsdData(int requiredSampleTransformation) {
        this.trackEncryptionBoxes = new TrackEncryptionBox[requiredSampleTransformation];
        this.requiredSampleTransformation = 0;
    }

    /**
     * Reads two resource ids from the TypedArray held by argumentProducer, at indices 28 and 52,
     * each defaulting to 0.
     */
    public AtomParsers$StsdData(EndCompoundLayout format, NavArgsLazy argumentProducer) {
        this.trackEncryptionBoxes = new SparseArray<>();
        this.format = format;
        TypedArray typedArray = (TypedArray) argumentProducer.argumentProducer;
        this.nalUnitLengthFieldLength = typedArray.getResourceId(28, 0);
        this.requiredSampleTransformation = typedArray.getResourceId(52, 0);
    }

    public AtomParsers$StsdData(String s, int requiredSampleTransformation, int nalUnitLengthFieldLength) {
        this.trackEncryptionBoxes = s;
        this.requiredSampleTransformation = requiredSampleTransformation;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        byte[] format = new byte[requiredSampleTransformation * nalUnitLengthFieldLength];
        this.format = format;
        // -1 differs from the 0 and 1 that module writes, so unwritten cells stay distinguishable.
        Arrays.fill(format, (byte)(-1));
    }

    /**
     * Stores bit n4 of character n3 (n4 = 1 tests 0x80, n4 = 8 tests 0x01) at row n, column n2.
     */
    public void module(int n, int n2, final int n3, final int n4) {
        // Negative coordinates wrap around to the opposite edge
        if (n < 0) {
            final int nalUnitLengthFieldLength = this.nalUnitLengthFieldLength;
            final int n5 = n + nalUnitLengthFieldLength;
            // Example: with 10 rows, (10 + 4) % 8 is 6, so the column moves by -2; column wrapping
            // runs afterwards, catching a column this shift pushes below zero.
            n2 += 4 - (nalUnitLengthFieldLength + 4) % 8;
            n = n5;
        }
        final int requiredSampleTransformation = this.requiredSampleTransformation;
        if (n2 < 0) {
            final int n6 = n2 + requiredSampleTransformation;
            n += 4 - (requiredSampleTransformation + 4) % 8;
            n2 = n6;
        }
        byte b;
        if ((((String)this.trackEncryptionBoxes).charAt(n3) & 1 << 8 - n4) != 0x0) {
            b = 1;
        }
        else {
            b = 0;
        }
        ((byte[])this.format)[n * requiredSampleTransformation + n2] = b;
    }

    /**
     * Writes all eight bits of character n3 into a block ending at (n, n2): bit 1 two rows and
     * columns up-left, bit 8 at (n, n2).
     */
    public void utah(final int n, final int n2, final int n3) {
        this.module(n - 2, n2 - 2, n3, 1);
        this.module(n - 2, n2 - 1, n3, 2);
        this.module(n - 1, n2 - 2, n3, 3);
        this.module(n - 1, n2 - 1, n3, 4);
        this.module(n - 1, n2, n3, 5);
        this.module(n, n2 - 2, n3, 6);
        this.module(n, n2 - 1, n3, 7);
        this.module(n, n2, n3, 8);
    }
}
