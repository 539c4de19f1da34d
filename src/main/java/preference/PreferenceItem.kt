package preference

/** One key to copy from the old preferences, with its type (app.repo.FieldSpec), as the SMS code page names it. */
typealias PreferenceItem = app.repo.FieldSpec
