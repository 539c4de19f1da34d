package app.selrivo;

/**
 * Chooses both the SelriVo hosts and the Google Pay environment.
 */
public enum SelriVoEnvironment {
    Sandbox,
    Production,
}
