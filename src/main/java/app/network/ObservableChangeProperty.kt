package app.network

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * An observable property: after every assignment onChange is called with the old and the new value.
 * kind tells the subclasses' uses apart.
 */
abstract class ObservableChangeProperty<T>(initialValue: T, val kind: Int) : ObservableProperty<T>(initialValue) {
    abstract fun onChange(property: KProperty<*>, oldValue: T, newValue: T)

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) =
        onChange(property, oldValue, newValue)
}
