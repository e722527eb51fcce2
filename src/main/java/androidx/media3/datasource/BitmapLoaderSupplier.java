/*
 * Returns whatever DataSourceBitmapLoader.b returns, on each get call.
 */
package androidx.media3.datasource;

import app.common.ValueSupplier;

public final class BitmapLoaderSupplier implements ValueSupplier {
   @Override
   public final Object get() {
      return DataSourceBitmapLoader.b();
   }
}
