/*
 * Runtime-visible annotation that names the codec class for a type; it defaults to SerialCodec
 * itself.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeWith {
    Class with() default SerialCodec.class;
}
