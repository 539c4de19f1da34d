package app.livedata

import androidx.lifecycle.LiveData

/**
 * The backing-field pair the paged sources name (TelreMexDataSource, TelreMexDataSourceFactory): a
 * private mutable field (exposeField) and its public read side (hideField) are one and the same
 * LiveData object, so a mediator can forward it (TrackedMediatorLiveData.addSourceAndForward).
 */
fun <L : LiveData<*>> L.exposeField(): L = this

/** The public read side of a field set up with [exposeField]: the same LiveData object. */
fun <L : LiveData<*>> L.hideField(): L = this
