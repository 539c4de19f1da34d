package app.identity

/** Source of the install's GUID, the id sent with analytics and logs. */
interface IdManager {
    fun getGuid(): String
}
