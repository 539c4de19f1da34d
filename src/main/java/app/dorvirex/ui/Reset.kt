/*
 * Reset has no fields or members, so its instances carry only their type.
 */
package app.dorvirex.ui

class Reset
