package app.net.download;

import transport.RequestPolicy;

import java.net.URL;

public final class DownloadRequest {
   public final URL url;
   public final RequestPolicy policy;
   public final String label;

   /**
    * Fields are final and stored as given, with no null checks.
    */
   public DownloadRequest(URL url, RequestPolicy requestPolicy, String label) {
      this.url = url;
      this.policy = requestPolicy;
      this.label = label;
   }
}
