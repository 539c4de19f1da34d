/*
 * Data class carrying one referee insert wrapper, compared by value.
 */
package app.resource

import referee.RefereeInsertWrapper

data class ShowReferralCodePopup(val refereeInsertWrapper: RefereeInsertWrapper)
