package config

/** The login providers (Facebook, Torlanix, ThirdParty, Line, None) under the name the login screen imports. */
typealias ProviderKind = app.settings.LoginProvider
