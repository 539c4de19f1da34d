package transform;

/**
 * What a metadata.kind.Transformer is given; the tree reads nothing from it.
 */
public class TransformContext {
}
