package api;

/** transformer.ApiResultTransformer under the name this package's callers import. */
public final class ApiResultTransformer extends transformer.ApiResultTransformer {
    private ApiResultTransformer() {
    }
}
