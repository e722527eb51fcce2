/*
 * Mutable record of a status code, a target URL and an update time; the empty constructor leaves
 * 0, null and 0.
 */
package app.net.download;

import java.net.URL;

public final class DownloadSnapshot {
   public int code;
   public Object target;
   public long lastUpdated;

   public DownloadSnapshot(int code, URL url, long lastUpdated) {
      this.code = code;
      this.target = url;
      this.lastUpdated = lastUpdated;
   }

   public DownloadSnapshot() {
   }
}
