/*
 * Distinguishes a normal load from a load-more request by its two constants.
 */
package app.ixrorix

enum class LoadType { NORMAL, LOAD_MORE }
