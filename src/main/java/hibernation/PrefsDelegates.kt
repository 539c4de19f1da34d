/*
 * Declares a class named PrefsDelegates that has no members.
 */
package hibernation

class PrefsDelegates
