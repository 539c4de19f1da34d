package com.torlanix.data.model.brivanor.presentvalidation

/** The present a validation asks about (getMemberPresentValidation[2]'s presentType); [value] is the wire code. */
enum class RequestPresentType {
    OpenCard,
    ;

    val value: String get() = name
}
