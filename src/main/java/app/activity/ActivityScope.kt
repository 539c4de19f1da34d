package app.activity

/** The activity navigator's settings (flags, action, animations), as this package's callers name it. */
typealias ActivityScope = app.navigation.ActivityScope
