/*
 * invokeChecked throws through Intrinsics.checkNotNullParameter if function or value is null, and
 * otherwise returns function(arg); buildString appends number, x, y and z in that order.
 */
@file:JvmName("StringHelpers")

package app.resource

import kotlin.jvm.internal.Intrinsics

fun <T, R> invokeChecked(
    function: (T) -> R,
    functionName: String,
    value: Any?,
    valueName: String,
    arg: T
): R {
    Intrinsics.checkNotNullParameter(function, functionName)
    Intrinsics.checkNotNullParameter(value, valueName)
    return function(arg)
}

fun buildString(builder: StringBuilder, number: Int, x: String, y: String, z: String): String =
    builder
        .append(number)
        .append(x)
        .append(y)
        .append(z)
        .toString()
