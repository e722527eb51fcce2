/*
 * Declares the building side of string keys with value lists: bulk append plus read access to
 * names, entries and per-key lists.
 */
package app.platform;

import java.util.List;
import java.util.Set;

public interface StringValuesBuilder {
    void appendAll(Iterable stringValuesBuilder, String str);

    Set entries();

    List getAll(String key);

    Set names();
}
