package preference

/** The one-time copy from the old preferences (app.repo.LegacyMigration), as the SMS code page names it. */
typealias PreferenceMigration = app.repo.LegacyMigration
