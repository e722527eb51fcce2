/*
 * Holds per-manifest state: a map of attributes, a map of tags and an integer version. Both maps
 * are created empty with the store and have no setter, so callers change them only through the
 * returned references.
 */
package tv.anypoint.flower.sdk.core.manifest;

import java.util.Map;

public final class ManifestStore {
    /**
     * Stately's concurrent map, so threads that share this store read and write through the same
     * map instance.
     */
    private final Map attributes = new co.touchlab.stately.collections.ConcurrentMutableMap();
    /**
     * Starts at 0 and changes only through setVersion.
     */
    private int version;
    private Map tags = new co.touchlab.stately.collections.ConcurrentMutableMap();

    public final Map getAttributes() {
        return this.attributes;
    }

    public final void setVersion(int i) {
        this.version = i;
    }

    public final Map getTags() {
        return this.tags;
    }

    public final int getVersion() {
        return this.version;
    }
}
