/*
 * Builds four IncludedLayoutBinding values once, when the object is first initialized. Each pairs
 * its own ClientCallback or ThreadContextFolder with one of two codes chosen by
 * SerializerFlags.enabled. The flag is read only during init, so changing it later does not alter
 * these values.
 */
package app.serialization

import app.context.ThreadContextFolder
import app.layout.IncludedLayoutBinding
import app.network.callbacks.ClientCallback
import serial.internal.SerializerFlags

object SerializerFactories {
    val primaryFactory: IncludedLayoutBinding
    val secondaryFactory: IncludedLayoutBinding
    val tertiaryFactory: IncludedLayoutBinding
    val quaternaryFactory: IncludedLayoutBinding

    init {
        // The first two values use the (code, ClientCallback) constructor with 25 or 27. The last
        // two use the (ThreadContextFolder, code) constructor with 26 or 28.
        val factory1: ClientCallback = ClientCallback(18)
        val flag: Boolean = SerializerFlags.enabled
        if (SerializerFlags.enabled)
            this.primaryFactory = IncludedLayoutBinding(25, factory1)
        else
            this.primaryFactory = IncludedLayoutBinding(27, factory1)

        val factory2: ClientCallback = ClientCallback(19)
        if (SerializerFlags.enabled)
            this.secondaryFactory = IncludedLayoutBinding(25, factory2)
        else
            this.secondaryFactory = IncludedLayoutBinding(27, factory2)

        val factory3: ThreadContextFolder = ThreadContextFolder(6)
        if (SerializerFlags.enabled)
            this.tertiaryFactory = IncludedLayoutBinding(factory3, 26)
        else
            this.tertiaryFactory = IncludedLayoutBinding(factory3, 28)

        val factory4: ThreadContextFolder = ThreadContextFolder(7)
        if (SerializerFlags.enabled)
            this.quaternaryFactory = IncludedLayoutBinding(factory4, 26)
        else
            this.quaternaryFactory = IncludedLayoutBinding(factory4, 28)
    }
}
