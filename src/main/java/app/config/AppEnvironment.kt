/*
 * Contract for environment setup: API and web base URLs, an initialize hook that takes the
 * Application, plus everything ShoppingCartModuleService requires.
 */
package app.config

import android.app.Application

interface AppEnvironment : ShoppingCartModuleService {
    val apiBaseUrl: String
    val webBaseUrl: String
    fun initialize(application: Application)
}
