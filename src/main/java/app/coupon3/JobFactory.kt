/*
 * Each call returns a new parentless Job; INSTANCE shares a single factory.
 */
package app.coupon3

import kotlinx.coroutines.Job

class JobFactory : Function0<Job> {
    companion object {
        val INSTANCE: JobFactory = JobFactory()
    }

    override fun invoke(): Job {
        return Job()
    }
}
