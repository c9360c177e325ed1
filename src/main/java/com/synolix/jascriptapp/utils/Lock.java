/*
 * Blocks the calling thread in a nested Looper.loop until a posted task throws to end it. prepare
 * stores in a static field the looper that unLock posts to, so calls pair up as prepare, lock,
 * unLock.
 */
package com.synolix.jascriptapp.utils;

import android.os.Handler;
import android.os.Looper;

public final class Lock {
  private static Looper looper;
  
  public static void lock() {
    prepare();
    try {
      Looper.loop();
    } catch (Exception ex) {
    }
  }
  
  public static void lock(long sec) {
    prepare();
    Handler handler = new Handler(looper);
    Runnable timeoutTask = new LockTimeoutTask();
    // postDelayed counts sec in milliseconds, so 2000 ends the wait after about two seconds.
    handler.postDelayed(timeoutTask, sec);
    try {
      Looper.loop();
    } catch (Exception ex) {
    } finally {
      // Drops an unfired timeout so it cannot end a later loop.
      handler.removeCallbacks(timeoutTask);
    }
  }
  
  public static void prepare() {
    // On the main thread the main looper is used; other threads get a looper created on demand.
    if (!Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }
      looper = Looper.myLooper();
    } else {
      looper = Looper.getMainLooper();
    }
  }
  
  public static void unLock() {
    Handler handler = new Handler(looper);
    handler.post(new QuitLoopTask());
  }
  

  // Throwing leaves the Looper.loop() started by lock().
  private static class LockTimeoutTask implements Runnable {
    @Override
    public void run() {
      throw new RuntimeException();
    }
  }
  
  // Throwing leaves the Looper.loop() started by lock().
  private static class QuitLoopTask implements Runnable {
    @Override
    public void run() {
      throw new RuntimeException();
    }
  }
  
}
