/*
 * Process-wide mutable default interval of 60, which Java code sees as a plain static field.
 */
package hibernation

object HibernationConfig {

    @JvmField
    var defaultInterval = 60L
}
