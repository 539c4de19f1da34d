/*
 * Holds one static, non-final int resource id that other code reads.
 */
package app.login3;

public final class RoutingResourceIds {
    public static int routing_login = 2132148230;
}
