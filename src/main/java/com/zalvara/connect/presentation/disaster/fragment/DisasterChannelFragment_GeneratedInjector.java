/*
 * Marker type that the Hilt component implements to inject DisasterChannelFragment.
 */
package com.zalvara.connect.presentation.disaster.fragment;

public interface DisasterChannelFragment_GeneratedInjector {
}
