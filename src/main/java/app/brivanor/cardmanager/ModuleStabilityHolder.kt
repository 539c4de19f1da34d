/*
 * Declares a singleton object with no members or state.
 */
package app.brivanor.cardmanager

object ModuleStabilityHolder
