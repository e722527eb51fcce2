/*
 * Empty interface with no methods; nothing in this document refers to it.
 */
package com.zalvara.connect.presentation.core.tv_guide;

public interface TvGuideFragment_GeneratedInjector {
}
