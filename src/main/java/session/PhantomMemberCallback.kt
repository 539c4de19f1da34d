package session

/**
 * What the cart's phantom-member check reports to (cartview.PhantomMemberView): the subscriber keeps
 * the view under this type and updates the member state on the view itself.
 */
interface PhantomMemberCallback
