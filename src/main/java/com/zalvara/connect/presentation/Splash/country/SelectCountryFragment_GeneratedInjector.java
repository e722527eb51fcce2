package com.zalvara.connect.presentation.Splash.country;

/**
 * Marker type; Hilt_SelectCountryFragment casts its generated component to this before injecting.
 */
public interface SelectCountryFragment_GeneratedInjector {
}
