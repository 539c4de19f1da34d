package app.model;

/**
 * What an app.provider.ModelFactory builds; the tree reads nothing from it.
 */
public class ModelResult {
}
