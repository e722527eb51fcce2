// Stand-in for com.android.billingclient.api.ProxyBillingActivity (Play Billing is not served): the code names the class only.
package com.android.billingclient.api;

public class ProxyBillingActivity extends android.app.Activity {
}
