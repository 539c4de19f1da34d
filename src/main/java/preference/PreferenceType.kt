package preference

/** How a copied key is read and written (app.repo.FieldType), as the SMS code page names it. */
typealias PreferenceType = app.repo.FieldType
