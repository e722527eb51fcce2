/*
 * Declares a class whose constructor takes a DefaultConstructorMarker and keeps nothing.
 */
package app.random

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(constructorMarker: DefaultConstructorMarker?)
