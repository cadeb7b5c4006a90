/*
 * Immutable width and height in floats, with value equality and a compact text form.
 */
package app.util;

public final class Size {

   private final float width;
   private final float height;

   public Size(float width, float height) {
      // Each dimension goes through Checks.checkArgumentNonnegative, and the value it returns is
      // what gets stored.
      this.width = Checks.checkArgumentNonnegative(width, "width");
      this.height = Checks.checkArgumentNonnegative(height, "height");
   }

   public float getHeight() {
      return height;
   }

   public float getWidth() {
      return width;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Size)) {
         return false;
      } else {
         Size other = (Size)o;
         // Float == treats 0.0 and -0.0 as equal; hashCode adds 0.0f, which turns -0.0 into 0.0,
         // so equal sizes hash alike.
         return other.width == width && other.height == height;
      }
   }

   @Override
   public int hashCode() {
      return Float.floatToIntBits(width + 0.0f) ^ Float.floatToIntBits(height + 0.0f);
   }

   @Override
   public String toString() {
      // Width 3 and height 4.5 print as "3.0x4.5".
      return width + "x" + height;
   }
}
