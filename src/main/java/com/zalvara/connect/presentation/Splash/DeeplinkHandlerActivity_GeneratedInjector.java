/*
 * Declares an empty interface with no members, usable only as a type.
 */
package com.zalvara.connect.presentation.Splash;

public interface DeeplinkHandlerActivity_GeneratedInjector {
}
