/*
 * Marker type that the Hilt component implements to inject the disaster activity.
 */
package com.zalvara.connect.presentation.disaster;

public interface DisasterActivity_GeneratedInjector {
}
