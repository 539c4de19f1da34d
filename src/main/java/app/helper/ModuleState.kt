package app.helper

/**
 * Whether NyApp has loaded its feature modules ([module.AnalyticsHolder.moduleProviders]), so the
 * module hooks (the app module's exit handler) can be asked; before that, or in a process that
 * loaded none, they are skipped.
 */
object ModuleState {
    @JvmStatic
    fun isReady(): Boolean = module.AnalyticsHolder.getServices().isNotEmpty()
}
