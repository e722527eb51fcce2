/*
 * Empty interface; inject casts the fragment's component to it before reaching the component
 * implementation.
 */
package com.zalvara.connect.presentation.core.tv_guide;

public interface TvGuideProgramsFragment_GeneratedInjector {
}
