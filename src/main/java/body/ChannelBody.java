/*
 * A body whose content is read through a ktor ByteReadChannel opened on demand.
 */
package body;

import io.ktor.utils.io.ByteReadChannel;

public abstract class ChannelBody extends Body {
    public abstract ByteReadChannel openChannel();
}
