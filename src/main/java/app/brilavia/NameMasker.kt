package app.brilavia

/**
 * The member's name as the member zone shows it when the shop's info security is on
 * (VIPMemberDisplaySettingsData.IsInfoSecurityEnable): the first and last characters kept and those
 * between them masked ("王小明" -> "王*明"); a two-character name keeps its first ("王明" -> "王*").
 */
object NameMasker {
    @JvmStatic
    fun mask(name: String?, enabled: Boolean): String? {
        if (name == null || !enabled || name.length < 2) return name
        if (name.length == 2) return name.first() + "*"
        return name.first() + "*".repeat(name.length - 2) + name.last()
    }
}
