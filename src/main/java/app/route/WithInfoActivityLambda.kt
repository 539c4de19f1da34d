/*
 * Builder step that registers an ActivityEnterExitLambda, so the opened activity gets these enter
 * and exit animations.
 */
package app.route

import app.routing.InfoBuilder

internal class WithInfoActivityLambda(
    private val enterAnim: Int,
    private val exitAnim: Int,
): (InfoBuilder) -> Unit {
    override fun invoke(withInfo: InfoBuilder) {
        withInfo.activity(ActivityEnterExitLambda(enterAnim, exitAnim))
    }
}
