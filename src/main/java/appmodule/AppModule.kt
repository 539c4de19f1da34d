package appmodule

/** The ranking module as its implementation names it: an [module.app.AppModule] with its tab fragment. */
interface AppModule : module.app.AppModule {
    /** Class name of the module's tab fragment, created by the fragment factory. */
    fun fragmentName(): String
}
