/*
 * Declares a single-method contract that supplies a PlatformAnalytics instance on request.
 */
package tv.anypoint.flower.sdk.core.common

interface PlatformAnalyticsResolver {
  fun resolve(): PlatformAnalytics
}
