/*
 * Declares three support hooks, for start, stop and destroy, with no arguments and no results.
 */
package appui;

public interface LifecycleCallbacks {
   void onStartSupport();

   void onStopSupport();

   void onDestroySupport();
}
