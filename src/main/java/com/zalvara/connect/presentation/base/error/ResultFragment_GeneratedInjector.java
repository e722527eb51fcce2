/*
 * Empty type that the fragment component is cast to when injecting ResultFragment.
 */
package com.zalvara.connect.presentation.base.error;

public interface ResultFragment_GeneratedInjector {
}
