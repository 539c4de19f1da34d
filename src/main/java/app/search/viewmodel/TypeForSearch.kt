/*
 * Holds a typeDef and typeDesc string pair; either one may be null.
 */
package app.search.viewmodel

data class TypeForSearch(
    val typeDef: String?,
    val typeDesc: String?
)
