package app.settings

internal object DisplayNameMapProvider : Function0<Any?> {
    override fun invoke(): Any? {
        // If two tabs share a key(), associateBy keeps the last one.
        return AppConfig.getRemoteSettings().mainTabs()
            .values
            .associateBy { it.key() }
            .mapValues {
                val defaultDisplayName = it.value.defaultName()
                val defaultDisplayNameMap = mapOf("defaultDisplayName" to defaultDisplayName)
                // A null names() becomes an empty map, so the default stays in place.
                val targetDisplayNameMap = it.value.names()?.toMap() ?: emptyMap()
                val targetOverrideDisplayNameMap = it.value.overrides()?.toMap() ?: emptyMap()

                // Later maps win on the same key: overrides beat names, and names beat the
                // default. A "defaultDisplayName" key in names replaces the default.
                defaultDisplayNameMap +
                    targetDisplayNameMap +
                    targetOverrideDisplayNameMap
            }
    }
}
