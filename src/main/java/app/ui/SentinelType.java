/*
 * Supplies two distinct static SentinelAdapter instances, first and second, for comparison by
 * identity.
 */
package app.ui;

import common.SentinelAdapter;

public final class SentinelType extends SentinelAdapter {

    public static final SentinelType first = new SentinelType();
    public static final SentinelType second = new SentinelType();

}
