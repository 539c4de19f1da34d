package app.repo

/** One preference to copy during a [LegacyMigration]: its key and stored type. */
data class FieldSpec(val key: String, val type: FieldType)
