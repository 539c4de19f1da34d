/*
 * Holds a single value, routing_router, as a mutable public static int.
 */
package app.routing;

public final class RouterIds {
  public static int routing_router = 2132148231;
}
