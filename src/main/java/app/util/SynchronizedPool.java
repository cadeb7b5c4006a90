/*
 * Object pool whose acquire and release each run inside one private lock, so calls from different
 * threads on the same pool do not interleave.
 */
package app.util;

import androidx.core.util.Pools.SimplePool;

import kotlin.jvm.internal.Intrinsics;

public class SynchronizedPool extends SimplePool {

   /**
    * Private, so only this pool's own methods synchronize on it.
    */
   private final Object lock;


   @Override
   public boolean release(Object instance) {
      Intrinsics.checkNotNullParameter(instance, "instance");
      synchronized(lock) {
         return super.release(instance);
      }
   }

   @Override
   public Object acquire() {
      synchronized(lock) {
         return super.acquire();
      }
   }

   public SynchronizedPool(int maxPoolSize) {
      super(maxPoolSize);
      lock = new Object();
   }
}
