package coupon.selector

/*
 * The selector's toast and dialog messages stand under two more names each in its callers
 * (Toast2/ToastMessage, Dialog2/DialogMessage): rule 1, they are Toast and Dialog of this package.
 */
typealias Toast2 = Toast
typealias ToastMessage = Toast
typealias Dialog2 = Dialog
typealias DialogMessage = Dialog
