package app.util;

/**
 * Argument checks of androidx.core.util.Preconditions that core 1.6.0 has only for int: Size
 * checks float dimensions.
 */
final class Checks {

   private Checks() {
   }

   /**
    * Returns the value when it is zero or more; a negative value is rejected with the name in the
    * message.
    */
   static float checkArgumentNonnegative(float value, String name) {
      if (value < 0) {
         throw new IllegalArgumentException(name + " must be non-negative");
      }
      return value;
   }
}
