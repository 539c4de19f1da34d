package account

/** The account the login screen starts from; LoginMainActivity keeps the one its component gives. */
class AccountInfo
