/*
 * Empty interface with no members; it declares nothing of its own.
 */
package com.zalvara.connect.presentation.core.account.communications.communicationLanguage;

public interface CommunicationLanguageFragment_GeneratedInjector {
}
