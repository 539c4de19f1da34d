package helper

/** The favourite sale pages' store: the tree holds it as app.helper.NyProgressDialog. */
typealias FavoriteSalePageCache = app.helper.NyProgressDialog
