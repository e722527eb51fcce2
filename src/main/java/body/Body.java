/*
 * Base for bodies: each subclass gives a content length, while the headers default to empty and
 * the content type to null.
 */
package body;

import http.ContentType;
import http.EmptyHeaders;
import http.Headers;

public abstract class Body {
    public abstract Long getContentLength();

    public Headers getHeaders() {
        return EmptyHeaders.INSTANCE;
    }

    public ContentType getContentType() {
        return null;
    }
}
