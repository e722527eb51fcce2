// Stand-in for androidx.navigation:navigation-ui (not served): AppBarConfiguration, the members
// MainActivity calls: the top-level destination ids, an optional drawer and the fallback up listener,
// and which destination counts as top-level (no up arrow).
package androidx.navigation.ui;

import androidx.annotation.Nullable;
import androidx.customview.widget.Openable;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import java.util.HashSet;
import java.util.Set;

public final class AppBarConfiguration {

    /** Called when the NavController cannot go up any further. */
    public interface OnNavigateUpListener {
        boolean onNavigateUp();
    }

    private final Set<Integer> topLevelDestinations;
    @Nullable private final Openable openableLayout;
    @Nullable private final OnNavigateUpListener fallbackOnNavigateUpListener;

    private AppBarConfiguration(Set<Integer> topLevelDestinations, @Nullable Openable openableLayout,
            @Nullable OnNavigateUpListener fallbackOnNavigateUpListener) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }

    /** A destination named here is top-level, and so is the start destination of a graph named here. */
    public boolean isTopLevelDestination(NavDestination destination) {
        if (topLevelDestinations.contains(destination.getId())) return true;
        for (NavGraph graph = destination.getParent(); graph != null; graph = graph.getParent()) {
            if (!topLevelDestinations.contains(graph.getId())) continue;
            NavDestination start = graph;
            while (start instanceof NavGraph) start = ((NavGraph) start).findNode(((NavGraph) start).getStartDestinationId());
            if (start != null && start.getId() == destination.getId()) return true;
        }
        return false;
    }

    @Nullable
    public Openable getOpenableLayout() {
        return openableLayout;
    }

    @Nullable
    public OnNavigateUpListener getFallbackOnNavigateUpListener() {
        return fallbackOnNavigateUpListener;
    }

    public static final class Builder {
        private final Set<Integer> topLevelDestinations = new HashSet<>();
        @Nullable private Openable openableLayout;
        @Nullable private OnNavigateUpListener fallbackOnNavigateUpListener;

        public Builder(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                topLevelDestinations.add(id);
            }
        }

        public Builder setOpenableLayout(@Nullable Openable openableLayout) {
            this.openableLayout = openableLayout;
            return this;
        }

        public Builder setFallbackOnNavigateUpListener(@Nullable OnNavigateUpListener listener) {
            this.fallbackOnNavigateUpListener = listener;
            return this;
        }

        public AppBarConfiguration build() {
            return new AppBarConfiguration(topLevelDestinations, openableLayout, fallbackOnNavigateUpListener);
        }
    }
}
