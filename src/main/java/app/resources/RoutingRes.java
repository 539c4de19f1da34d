package app.resources;

import app.resources.R;

/**
 * XML resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class RoutingRes {
    public static int routing_base = R.xml.routing_base;

    private RoutingRes() {
    }
}
