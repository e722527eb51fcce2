/*
 * Declares an empty interface with no members, usable only as a type.
 */
package com.zalvara.connect.presentation;

public interface MainActivity_GeneratedInjector {
}
