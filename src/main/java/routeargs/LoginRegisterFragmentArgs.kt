package routeargs

/** The set-password page's arguments, as the SMS code page names them. */
typealias LoginRegisterFragmentArgs = com.torlanix.nineyirouter.routeargs.argsgen.LoginRegisterFragmentArgs
