/*
 * Presents an array of ByteString segments as a fixed, random-access list, stored alongside an int
 * directory array. Size and element access come straight from the array. contains, indexOf and
 * lastIndexOf first reject any element that is not a ByteString, then defer to the inherited
 * search.
 */
package app.io;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import okio.ByteString;

public final class ByteStringList extends AbstractList implements RandomAccess {
    public final ByteString[] segments;

    public final int[] directory;

    public static final int DEFAULT_INDEX = 0;

    public ByteStringList(ByteString[] segments, int[] directory) {
        super();
        this.segments = segments;
        this.directory = directory;
    }

    @Override
    public final boolean contains(Object element) {
        // Anything that is not a ByteString, null included, gives false without a search.
        return element instanceof ByteString && super.contains((ByteString) element);
    }

    @Override
    public final int getSize() {
        return segments.length;
    }

    @Override
    public final Object get(int index) {
        // An index outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException from the array
        // access.
        return segments[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof ByteString) {
           return super.indexOf((ByteString) element);
        } else {
            // -1 is the list's "not found" result, returned here for null or any other type.
            return -1;
        }
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof ByteString) {
            return super.lastIndexOf((ByteString) element);
        } else {
            return -1;
        }
    }

}
