/*
 * Gives each child thread a shallow copy of its parent's map, or null if the parent has none, so
 * later edits in either thread stay separate.
 */
package logging;

import java.util.HashMap;
import java.util.Map;

public final class InheritableMapThreadLocal extends InheritableThreadLocal {

    @Override
    public Object childValue(Object parentValue) {
        final Map map = (Map) parentValue;
        return (map == null) ? null : new HashMap<>(map);
    }
}
