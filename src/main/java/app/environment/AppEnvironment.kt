package app.environment

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

/** What the rest of the app may ask of the running application: resources, logos, context, name. */
interface AppEnvironment {
    fun getAppResources(): Resources
    fun getLogoDrawable(): Drawable
    fun getBrandLogoDrawable(): Drawable
    fun getAppContext(): Context
    fun getAppName(): String
}
