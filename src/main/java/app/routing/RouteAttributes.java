/*
 * Pairs int arrays with index fields: a field named after an array plus an attribute gives a
 * position in that array, so NyRouteActivity_path = 6 selects 2130969525, the seventh element of
 * NyRouteActivity.
 */
package app.routing;

public final class RouteAttributes {
    /**
     * Index fields with no initializer default to 0, the first element, so NyBypass_android_name
     * selects NyBypass[0], which is 16842755.
     */
    public static int NyBypass_android_name;
    public static int NyDeterminer_android_name;
    public static int NyInterceptor_android_name;
    public static int NyRouteActivity_android_id = 1;
    public static int NyRouteActivity_android_name;
    public static int NyRouteActivity_code = 2;
    public static int NyRouteActivity_enterAnim = 3;
    public static int NyRouteActivity_exitAnim = 4;
    public static int NyRouteActivity_nyflags = 5;
    public static int NyRouteActivity_path = 6;
    public static int NyRouteArgs_android_defaultValue;
    public static int NyRouteArgs_argsName = 1;
    public static int NyRouteArgs_argsType = 2;
    public static int NyRouteArgs_nullable = 3;
    public static int NyRouteDest_android_id = 1;
    public static int NyRouteDest_android_name;
    public static int NyRouteExternal_android_id = 1;
    public static int NyRouteExternal_android_name;
    public static int NyRouteFragment_android_id = 1;
    public static int NyRouteFragment_android_name;
    public static int NyRouteFragment_contentId = 2;
    public static int NyRouteFragment_enterAnim = 3;
    public static int NyRouteFragment_exitAnim = 4;
    public static int NyRouteFragment_parent = 5;
    public static int NyRouteFragment_path = 6;
    public static int NyRouter_android_id;

    /**
     * Each array is in ascending order and its index fields point into it, so inserting or
     * reordering an element means renumbering that array's index fields.
     */
    public static int[] NyBypass = {16842755};
    public static int[] NyDeterminer = {16842755};
    public static int[] NyInterceptor = {16842755};
    /**
     * Same-named attributes share a number across arrays: every android_name index selects
     * 16842755 and every android_id index selects 16842960, and enterAnim, exitAnim and path match
     * between NyRouteActivity and NyRouteFragment.
     */
    public static int[] NyRouteActivity = {16842755, 16842960, 2130968824, 2130969025, 2130969038, 2130969497,
            2130969525};
    public static int[] NyRouteArgs = {16843245, 2130968642, 2130968643, 2130969492};
    public static int[] NyRouteDest = {16842755, 16842960};
    public static int[] NyRouteExternal = {16842755, 16842960};
    public static int[] NyRouteFragment = {16842755, 16842960, 2130968903, 2130969025, 2130969038, 2130969519,
            2130969525};
    public static int[] NyRouter = {16842960};
}
