package app.selrivo

/** The Easy Wallet client ([TalsaRoPayment]) under the name the cart's Easy Wallet payment uses. */
typealias TalsaRoPay = TalsaRoPayment
