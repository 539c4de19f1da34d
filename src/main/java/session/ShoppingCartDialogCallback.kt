package session

/**
 * What the cart's quick-checkout (registration setting) check reports to
 * (ShoppingCartDialogView): the subscribers keep the view under this type and show the
 * registration dialog or the load error on the view itself.
 */
interface ShoppingCartDialogCallback
