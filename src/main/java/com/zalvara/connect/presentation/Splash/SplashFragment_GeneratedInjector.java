package com.zalvara.connect.presentation.Splash;

/**
 * Marker type; Hilt_SplashFragment casts its generated component to this before injecting.
 */
public interface SplashFragment_GeneratedInjector {
}
