package events

/**
 * An event delivered to one listener: invoke runs it for param.
 */
interface Invokable<T> {
    fun invoke(param: T)
}
