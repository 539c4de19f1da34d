package app.bundle

/**
 * Has no members; only its type is used.
 */
class CmsStabilityMarker
