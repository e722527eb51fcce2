/*
 * An empty interface that declares no methods or constants.
 */
package com.zalvara.connect.apac;

public interface BeinApplication_GeneratedInjector {
}
