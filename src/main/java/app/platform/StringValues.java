/*
 * Declares read access to string keys that each hold a list of values, with single-value lookup,
 * iteration and emptiness checks.
 */
package app.platform;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public interface StringValues {
    Set entries();

    void forEach(Function2 stringValues);

    List getAll(String key);

    boolean isEmpty();

    boolean isNotEmpty();

    String get(String name);

    Set names();
}
