/*
 * Pairs a return code with a message, both empty by default.
 */
package selectstore.location

class ReturnCodeMessage(
    val returnCode: String = "",
    val message: String = ""
)
