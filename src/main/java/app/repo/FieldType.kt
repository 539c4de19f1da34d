package app.repo

/** How a migrated preference value is stored (see [LegacyMigration]). */
enum class FieldType { String, Int, Long }
