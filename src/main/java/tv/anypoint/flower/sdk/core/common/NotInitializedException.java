/*
 * Checked exception whose message always reports that FlowerSDK is not initialized.
 */
package tv.anypoint.flower.sdk.core.common;

public final class NotInitializedException extends Exception {
    public NotInitializedException() {
        super("FlowerSDK is not initialized");
    }
}
