/*
 * The fragment component is cast to this empty type before RedirectDeeplinkFragment is injected.
 */
package com.zalvara.connect.presentation.core.home.deeplink;

public interface RedirectDeeplinkFragment_GeneratedInjector {
}
