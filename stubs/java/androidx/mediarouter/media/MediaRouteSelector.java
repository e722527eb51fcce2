// Stand-in for androidx.mediarouter:mediarouter, not served; only the members the app calls. It
// discovers no routes: only the default local route exists.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
    public static final MediaRouteSelector EMPTY = new MediaRouteSelector(Collections.<String>emptyList());

    private final List<String> categories;

    MediaRouteSelector(List<String> categories) { this.categories = categories; }

    public List<String> getControlCategories() { return categories; }
    public boolean isEmpty() { return categories.isEmpty(); }

    public static final class Builder {
        private final List<String> categories = new ArrayList<>();

        public Builder addControlCategory(String category) {
            if (!categories.contains(category)) categories.add(category);
            return this;
        }

        public MediaRouteSelector build() { return new MediaRouteSelector(new ArrayList<>(categories)); }
    }
}
