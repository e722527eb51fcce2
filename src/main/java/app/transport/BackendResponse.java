/*
 * An immutable value that pairs a backend Status with a wait in milliseconds. It provides
 * value-based equals and hashCode and a readable toString.
 */
package app.transport;

import app.text.GeneralUtils;
import com.google.android.datatransport.runtime.backends.BackendResponse.Status;

public final class BackendResponse {

  public final Status status;

  public final long nextRequestWaitMillis;

  public BackendResponse(Status status, long nextRequestWaitMillis) {
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackendResponse) {
      BackendResponse that = (BackendResponse) o;
      // status must be non-null, because equals and hashCode both call methods on it.
      return status.equals(that.status) && nextRequestWaitMillis == that.nextRequestWaitMillis;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = (status.hashCode() ^ 1000003) * 1000003;
    long millis = this.nextRequestWaitMillis;
    // The long is folded by XOR-ing its high half into its low half. For 4294967297 (0x100000001),
    // 1 ^ 0x100000001 is 0x100000000, which truncates to 0 as an int.
    return h ^ (int) (millis >>> 32 ^ millis);
  }

  @Override
  public final String toString() {
    // The builder already holds the prefix. GeneralUtils.appendLongAndSuffix receives the wait
    // value and "}".
    return GeneralUtils.appendLongAndSuffix(
        new StringBuilder("BackendResponse{status=").append(status).append(", nextRequestWaitMillis="),
        nextRequestWaitMillis,
        "}");
  }
}
