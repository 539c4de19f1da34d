/*
 * Holds the app-wide service type in a lazily created LiveData that starts as RetailStore, with
 * plain accessors for callers.
 */
package app.telmetix

import app.salepage.ServiceType

var retailStoreType : ServiceType
    get() = typeLiveData.value
    set(type) {
        // An unchanged value posts nothing. postValue is asynchronous, so a read right after
        // setting can still return the old type.
        if (type != typeLiveData.value) {
            typeLiveData.postValue(type)
        }
    }

val typeLiveData: app.livedata.NonNullMutableLiveData<app.salepage.ServiceType>
    get() = typeLiveDataLazy.value

val typeLiveDataLazy =
    kotlin.lazy { app.livedata.NonNullMutableLiveData<app.salepage.ServiceType>(app.salepage.ServiceType.RetailStore) }

/** The service type the shopper is browsing (retailStoreType), as its callers name it. */
fun getCurrentType(): ServiceType = retailStoreType

fun setCurrentType(type: ServiceType) { retailStoreType = type }

@JvmName("currentTypeLiveData")
fun getTypeLiveData(): app.livedata.NonNullMutableLiveData<ServiceType> = typeLiveData
