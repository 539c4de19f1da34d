package settings

/** The login screen's settings; LoginMainActivity keeps the ones its component gives. */
class LoginSettings
