package app.util;

public final class Size {

   private final float width;
   private final float height;

   public Size(float width, float height) {
      // Negative dimensions are rejected here, so width and height are never below zero.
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
         // Float == treats 0.0 and -0.0 as equal, but floatToIntBits gives them different hashes,
         // so equal sizes can hash differently.
         return other.width == width && other.height == height;
      }
   }

   @Override
   public int hashCode() {
      // Identical width and height cancel under XOR, so every square size hashes to 0.
      return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
   }

   @Override
   public String toString() {
      return width + "x" + height;
   }
}
