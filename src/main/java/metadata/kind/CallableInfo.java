package metadata.kind;

/**
 * What a Transformer produces; the tree reads nothing from it.
 */
public class CallableInfo {
}
