// Stand-in for com.android.billingclient.api.SkuDetails (Play Billing is not served): the code names the class only.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String originalJson;

    public SkuDetails(String originalJson) { this.originalJson = originalJson; }

    public String getOriginalJson() { return originalJson; }
}
