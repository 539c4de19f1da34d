package view

/** The login page's view as LoginMainActivity names it: the interface LoginPresenter drives. */
typealias LoginMainView = login.LoginView
