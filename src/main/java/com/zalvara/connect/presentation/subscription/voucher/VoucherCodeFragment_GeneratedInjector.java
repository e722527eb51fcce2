/*
 * Empty interface; Hilt_VoucherCodeFragment casts its component to it before injecting.
 */
package com.zalvara.connect.presentation.subscription.voucher;

public interface VoucherCodeFragment_GeneratedInjector {
}
