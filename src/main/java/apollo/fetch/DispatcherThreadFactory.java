/*
 * ThreadFactory that wraps each runnable in a new, unstarted thread, and every thread it creates
 * gets the same fixed name.
 */
package apollo.fetch;

import java.util.concurrent.ThreadFactory;

public final class DispatcherThreadFactory implements ThreadFactory {
  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, "Apollo Dispatcher");
  }
}
