/*
 * Outcome of the Google Pay sheet, as carried by GooglePayOnActivityResult.
 */
package googlepay

enum class GooglePayActivityResultStatus {
    SUCCESS,
    CANCELLED,
    ERROR,
}
