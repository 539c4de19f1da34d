package app.request;

/**
 * What an app.provider.ModelFactory is asked with; the tree reads nothing from it.
 */
public class ModelRequest {
}
