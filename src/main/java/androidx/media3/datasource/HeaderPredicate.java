/*
 * Boolean test chosen by kind: 0 tests a map entry, 1 tests a string, and any other value tests a
 * string through HttpDataSource.
 */
package androidx.media3.datasource;

import app.common.ValuePredicate;

import java.util.Map;

public final class HeaderPredicate implements ValuePredicate {
   public final int kind;

   public HeaderPredicate(int kind) {
      this.kind = kind;
   }

   @Override
   public final boolean apply(Object value) {
      boolean result;
      // A value of the wrong type for the chosen kind throws ClassCastException.
      switch (this.kind) {
         case 0:
            result = DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry)value);
            break;
         case 1:
            result = DefaultHttpDataSource.NullFilteringHeadersMap.b((String)value);
            break;
         default:
            result = HttpDataSource.a((String)value);
      }

      return result;
   }
}
