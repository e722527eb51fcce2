package S5

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * An observable property: after every assignment o0 is called with the old and the new value.
 * kind tells the subclasses' uses apart.
 */
abstract class s_2<T>(initialValue: T, val kind: Int) : ObservableProperty<T>(initialValue) {
    abstract fun o0(property: KProperty<*>, oldValue: T, newValue: T)

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) =
        o0(property, oldValue, newValue)
}
