/*
 * Declares WebScope as a class with an empty constructor and no members.
 */
package app.pelmeto.urloverride

class WebScope(
)
