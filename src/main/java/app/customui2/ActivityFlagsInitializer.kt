/*
 * Lambda that sets one fixed flag value on an ActivityScope.
 */
package app.customui2

import app.navigation.ActivityScope

val ActivityFlagsInitializer: ActivityScope.() -> Unit = {
    setFlags(8519680)
}
