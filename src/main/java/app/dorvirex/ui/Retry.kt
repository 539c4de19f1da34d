/*
 * Retry is a stateless marker, and StoreStockViewModel seeds refreshState with one instance.
 */
package app.dorvirex.ui

class Retry
