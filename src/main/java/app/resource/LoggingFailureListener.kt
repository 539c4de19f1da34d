package app.resource

import com.google.android.gms.tasks.OnFailureListener
import routing.RouteDestination

/**
 * Discards every failure it receives.
 */
class LoggingFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Failures are ignored
    }

    companion object {
        // Requires a destination and returns the name of the given class
        @JvmStatic
        fun destinationClassName(destination: RouteDestination?, paramName: String, targetClass: Class<*>, label: String): String {
            if (destination == null) {
                throw NullPointerException("Parameter specified as non-null is null: $paramName")
            }
            // The label only names the value in the exception message.
            return targetClass.name ?: throw NullPointerException("$label must not be null")
        }
    }
}
