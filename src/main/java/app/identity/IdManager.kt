package app.identity

/** Source of the install's GUID, the id sent with analytics and logs. */
interface IdManager {
    fun getGuid(): String

    /** A stored id by its key (the GUID is "com.torlanix.app.guid"); empty when none is stored. */
    fun getString(key: String): String

    /** The install's id ([getGuid]), as the Facebook login's profile check reads it. */
    fun getId(): String? = getGuid()
}
