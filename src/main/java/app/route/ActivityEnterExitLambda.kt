/*
 * Applied to an ActivityScope, copies its two animation resource IDs onto the scope's enterAnim
 * and exitAnim.
 */
package app.route

import app.scope.ActivityScope

class ActivityEnterExitLambda(
    private val enterAnim: Int,
    private val exitAnim: Int,
) : (ActivityScope) -> Unit {

    override fun invoke(scope: ActivityScope) = with(scope) {
        this.enterAnim = this@ActivityEnterExitLambda.enterAnim
        this.exitAnim = this@ActivityEnterExitLambda.exitAnim
    }
}
