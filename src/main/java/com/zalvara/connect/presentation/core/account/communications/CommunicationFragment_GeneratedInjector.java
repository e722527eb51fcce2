/*
 * Empty interface with no members; it declares nothing of its own.
 */
package com.zalvara.connect.presentation.core.account.communications;

public interface CommunicationFragment_GeneratedInjector {
}
