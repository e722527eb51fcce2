/*
 * Empty interface that the fragment component is cast to before injection.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline;

public interface TimelineFragment_GeneratedInjector {
}
