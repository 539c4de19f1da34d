package appmodule

/** The same module type as [module.ShoppingCartModuleService], named from this package. */
typealias ShoppingCartModuleService = module.ShoppingCartModuleService
