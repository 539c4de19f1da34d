package app.resource

/** Reads the member's stored profile values (the device's guid and the like) from the user preferences. */
class ProfileHelper {
    fun getValue(key: String): String? = UserPreferences().getString(key)
}
