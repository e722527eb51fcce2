/*
 * Marker type that the Hilt component implements to inject DisasterMessageFragment.
 */
package com.zalvara.connect.presentation.disaster.fragment;

public interface DisasterMessageFragment_GeneratedInjector {
}
