package app.settings

/** The app's settings under the name the loyalty point presenter reads them by (the shop id, the member privacy flag). */
typealias CoreData = AppConfig
