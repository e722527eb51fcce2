/*
 * Holds a target URL, a BatchedLogRequest payload and an API key in fields that are final and set
 * once by the constructor.
 */
package app.net.download;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.net.URL;

public final class DownloadRequest {
   public final URL url;
   public final BatchedLogRequest payload;
   public final String apiKey;

   public DownloadRequest(URL url, BatchedLogRequest payload, String apiKey) {
      this.url = url;
      this.payload = payload;
      this.apiKey = apiKey;
   }
}
