package app.selrivo

import android.content.Context

/**
 * The pay SDK's setup: the shop's app id and key (kept in the SDK's preferences, where the prime
 * requests read them) and the environment (sandbox or production).
 */
object PaySdk {
    private const val PREFS = "tech.cherri.tpdirect"

    lateinit var appContext: Context

    private var currentEnv: SelriVoEnvironment = SelriVoEnvironment.Sandbox

    /** Sets the SDK up for [env] with the shop's [appId] (a number) and [appKey]. */
    @JvmStatic
    fun initialize(context: Context, appId: String, appKey: String, env: SelriVoEnvironment) {
        init(context)
        currentEnv = env
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putInt("TPD_APP_ID", appId.toIntOrNull() ?: 0)
            .putString("TPD_APP_KEY", appKey)
            .apply()
    }

    /** Keeps the application context the SDK reads its preferences from. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getInstance(context: Context): PaySdk {
        init(context)
        return this
    }

    @JvmStatic
    fun getEnv(): SelriVoEnvironment = currentEnv

    @JvmStatic
    fun getEnvironment(): SelriVoEnvironment = currentEnv
}
