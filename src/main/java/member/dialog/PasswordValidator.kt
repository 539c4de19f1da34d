/*
 * Checks only the password length against configured bounds.
 */
package member.dialog

import com.torlanix.data.model.login.RegexNumbers

object PasswordValidator {
    @JvmStatic
    fun isPasswordValid(password: String, passwordNumbers: RegexNumbers): Boolean {
        // Min 6 and max 12 give ^.{6,12}$; '.' never matches line breaks.
        val regex = "^.{${passwordNumbers.minNumber},${passwordNumbers.maxNumber}}$"
        return regex.toRegex().matches(password)
    }
}
