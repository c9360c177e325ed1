package com.synolix.jascriptapp.utils;

import android.os.FileObserver;

/**
 * Custom FileObserver forwarding its events to a listener.
 */
public final class JASFileObserver extends FileObserver {

  /**
   * Instance of the event listener.
   */
  private EventListener listener;

  /**
   * Create a new FileObserver.
   *
   * @param path the path to watch.
   */
  public JASFileObserver(final String path) {
    super(path);
  }

  /**
   * Create a new FileObserver which watches for the given events.
   *
   * @param path the path to watch.
   * @param mask the types of events to watch.
   */
  public JASFileObserver(final String path, final int mask) {
    super(path, mask);
  }

  /**
   * The FileObserver callback.
   *
   * @param event the type of the event.
   * @param path  the path of the event.
   */
  @Override
  public void onEvent(final int event, final String path) {
    // Events arriving while no listener is set are dropped. FileObserver delivers them on its own
    // thread, not the main thread.
    if (this.listener != null) {
      this.listener.onEvent(event, path);
    }
  }

  /**
   * Set the FileObserver listener.
   *
   * @param listener the listener.
   */
  public void setOnEvent(final EventListener listener) {
    // Passing null stops forwarding only. Watching still depends on startWatching and
    // stopWatching.
    this.listener = listener;
  }

  /**
   * Interface for the FileObserver listener.
   */
  public interface EventListener {

    /**
     * The FileObserver callback.
     *
     * @param event the type of the event.
     * @param path  the path of the event.
     */
    void onEvent(int event, String path);
  }
}
