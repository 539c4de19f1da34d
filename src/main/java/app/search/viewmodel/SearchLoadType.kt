/*
 * Two kinds of search load: NORMAL and LOAD_MORE.
 */
package app.search.viewmodel

enum class SearchLoadType {
    NORMAL,

    LOAD_MORE,
}
