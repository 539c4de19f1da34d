package modules

/** The same module type as [module.ModuleInitializer], named from this package. */
typealias ModuleInitializer = module.ModuleInitializer
