/*
 * Declares no members and holds no state; it is only a named type.
 */
package com.zalvara.connect.presentation.player.base;

public interface BasePlayerActivity_GeneratedInjector {
}
