package identity

/** The install's id store ([app.identity.IdManager]), under the package the coupon and login screens import it from. */
typealias IdManager = app.identity.IdManager
