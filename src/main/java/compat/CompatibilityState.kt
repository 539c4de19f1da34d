package compat

/**
 * This enum record the app compatibility status
 */
internal enum class CompatibilityState {
    Compatible,

    Incompatible;

    /**
     * Empty companion exists so extension functions can be declared on CompatibilityState itself.
     */
    companion object
}
