package app.shared

/**
 * The info module's shared graph as [AppHolder] keeps it; InfoModuleInitializer puts a fresh
 * [AppHolderBuilder] there at start. Nothing in the build reads it yet.
 */
interface CmsAdapter
