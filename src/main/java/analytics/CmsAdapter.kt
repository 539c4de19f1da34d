package analytics

import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * The visit the collected events belong to: one session id for the life of the process and a
 * running number, so the tracking server can put a visit's events in order.
 */
class CmsAdapter private constructor() {
    val sessionId: String = UUID.randomUUID().toString()
    private val sequence = AtomicLong()

    /** The next event number in this session, from 1. */
    fun nextSequence(): Long = sequence.incrementAndGet()

    companion object {
        private val sharedInstance by lazy { CmsAdapter() }

        @JvmStatic
        fun getInstance(): CmsAdapter = sharedInstance
    }
}
