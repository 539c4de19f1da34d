/*
 * A single process-wide LogFormatter, created on first access to LogHolder.
 */
package shoppingcart.debug

import app.resource.LogFormatter

object LogHolder {
    val logger = LogFormatter()
}
