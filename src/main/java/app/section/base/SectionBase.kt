/*
 * A section with tag, key, label, value, hint and description strings plus init, extending
 * ShoppingCartModuleService.
 */
package app.section.base

import app.shoppingcart.ShoppingCartModuleService

interface SectionBase : ShoppingCartModuleService{

    public val tag: String
    public val key: String
    public val label: String
    public val value: String
    public val hint: String
    public val description: String

    public fun init()
}
