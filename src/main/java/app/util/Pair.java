/*
 * Immutable pair of two nullable values, compared field by field with null-tolerant equality.
 */
package app.util;

import androidx.core.util.ObjectsCompat;

public class Pair {

   public final Object first;
   public final Object second;

   public Pair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof Pair)) {
         return false;
      } else {
         Pair p = (Pair)o;
         return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
      }
   }

   @Override
   public int hashCode() {
      Object value = first;
      int firstHash = value != null?value.hashCode():0;
      value = second;
      int secondHash = value != null?value.hashCode():0;
      // XOR makes (a, b) and (b, a) hash alike, and any pair of equal values hashes to 0; a null
      // field counts as 0.
      return firstHash ^ secondHash;
   }

   @Override
   public String toString() {
      return "Pair{" + first + " " + second + "}";
   }
}
