/*
 * Declares a class whose constructor accepts a nullable DefaultConstructorMarker and stores
 * nothing.
 */
package app.collections

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorHolder(marker: DefaultConstructorMarker?)
