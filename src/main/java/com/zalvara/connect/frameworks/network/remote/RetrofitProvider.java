/*
 * A final class with no fields or methods beyond the default constructor.
 */
package com.zalvara.connect.frameworks.network.remote;

public final class RetrofitProvider {
}
