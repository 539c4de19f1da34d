/*
 * Single-method contract that builds a CallableInfo from a TransformContext.
 */
package metadata.kind;

import transform.TransformContext;

public interface Transformer {
    CallableInfo transform(TransformContext context);
}
