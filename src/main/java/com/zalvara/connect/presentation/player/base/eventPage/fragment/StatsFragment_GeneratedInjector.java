/*
 * Declares no members; the stats fragment's component is cast to it.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment;

public interface StatsFragment_GeneratedInjector {
}
