/*
 * Empty interface; Hilt_WebViewFragment casts its component to it before injecting.
 */
package com.zalvara.connect.presentation.webview;

public interface WebViewFragment_GeneratedInjector {
}
