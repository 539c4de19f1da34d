package app.resource;

/**
 * Generated id of the launcher icon resource.
 */
public final class LauncherResources {
    public static int ic_launcher = 2131689476;
}
