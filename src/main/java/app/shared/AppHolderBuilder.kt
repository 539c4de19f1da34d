package app.shared

/** The info module's graph, made anew each time the module starts (InfoModuleInitializer.initialize). */
class AppHolderBuilder : CmsAdapter
