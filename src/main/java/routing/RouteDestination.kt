/*
 * Builds one RouteDestinationModel from a route entry that a screen registers. A bindEntry,
 * register or bindRoutingAnnotation call copies the entry's key, its interceptor names and, when
 * present, its category and priority. The same call reflects over the entry's args class: a
 * non-default args class must have a companion with a @JvmStatic fromBundle, and a data args class
 * contributes one RouteArgument per constructor parameter. build then handles defaults and emits
 * the model. It throws unless a binding call came first.
 */
package routing

import android.os.Bundle
import annotations.RouteArgAnnotation
import com.torlanix.nineyirouter.routeargs.RouteArgType
import com.torlanix.nineyirouter.routeargs.RouteArgument
import fragmentargs.FragmentArgsBase
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import app.routing.LaunchFlagIds
import app.routing.RouteDestinationModel
import routeproviders.RouteAnimationProvider
import routeproviders.RouteProvider
import app.routing2.RouteType

class RouteDestination internal constructor(
    private val packageName: String,
    private val type: RouteType,
) {
    /**
     * Both key and name stay null until a binding call, and build rejects either one being null.
     */
    private var key: String? = null
    private var name: String? = null
    /**
     * Stays -1 unless the bound entry is also a RouteAnimationProvider.
     */
    private var category: Int = -1
    private var priority: Int = -1
    /**
     * Appended on every binding call and never cleared, so binding twice lists each constructor
     * parameter twice.
     */
    private val arguments = arrayListOf<RouteArgument>()
    /**
     * Receives the parsed default values in build.
     */
    private val bundle: Bundle = Bundle()
    private var interceptors: List<String> = emptyList()

    /** [bindRoutingAnnotation] under the names the screens' registrations call it. */
    fun bindEntry(screenKey: String, routeInfo: RouteProvider) = bindRoutingAnnotation(screenKey, routeInfo)

    /** The getter form of an entry, read as the property form; a route naming no animations keeps -1 for both. */
    fun bindEntry(screenKey: String, routeInfo: routeprovider.RouteProvider) {
        val animation = routeInfo as? routeprovider.RouteAnimationProvider
        bindRoutingAnnotation(screenKey, object : RouteProvider, RouteAnimationProvider {
            override val key = routeInfo.getKey()
            override val argsClass = routeInfo.getArgsKClass()
            override val interceptors = routeInfo.getInterceptorClassNames()
            // The entry's enter animation becomes category and its exit animation becomes
            // priority.
            override val category = animation?.getEnterAnimation() ?: -1
            override val priority = animation?.getExitAnimation() ?: -1
        })
    }

    fun register(targetName: String, entry: RouteProvider) = bindRoutingAnnotation(targetName, entry)

    /** [register] for a route in the getter form (as [bindEntry] takes it). */
    fun register(targetName: String, entry: routeprovider.RouteProvider) = bindEntry(targetName, entry)

    /**
     * key and name are set before validation runs, so a throwing args check still leaves them
     * assigned.
     */
    internal fun bindRoutingAnnotation(targetName: String, entry: RouteProvider) {
        key = entry.key
        name = targetName

        // FragmentArgsBase marks a route without arguments, so both the companion check and
        // argument collection are skipped.
        if (entry.argsClass != FragmentArgsBase::class) {
            entry.argsClass.let { kClass ->
                kClass.nestedClasses.firstOrNull { it.isCompanion }
                    ?: throw Exception("Can't find Companion in ${kClass.simpleName}, RouteArgs need to manually declare @JvmStatic \"fromBundle\" function in companion object")
            }.let { companionClass ->
                val fromBundleFunction =
                    companionClass.members.filterIsInstance<KFunction<*>>()
                        .find { it.name == "fromBundle" }
                        ?: throw Exception("RouteArgs need to manually implement \"fromBundle\" function in companion object")

                // The annotation is matched by its simple name, ignoring case, rather than by its
                // class.
                fromBundleFunction.annotations.find {
                    it.annotationClass.simpleName.equals(
                        "JvmStatic",
                        ignoreCase = true
                    )
                }
                    ?: throw Exception("RouteArgs fromBundle function need to add @JvmStatic annotation, and need to return self")
            }

            // A non-data args class passes validation but adds no arguments.
            entry.argsClass.let { kClass ->
                if (!kClass.isData) {
                    // not data class, do nothing
                    return@let
                }

                // Kotlin names constructor functions <init>, and the first one found is used. If
                // none is found, nothing is added.
                val constructor =
                    kClass.constructors.find { it.name.contains("<init>") }

                // Example: data class Args(val id: Int, val title: String?) adds id as
                // non-nullable and title as nullable. defaultValue is always null here, so
                // hasDefault is false for both.
                constructor?.parameters?.forEach { member ->
                    val argAnnotation = member.annotations.filterIsInstance<RouteArgAnnotation>().firstOrNull()
                    val spec = RouteArgSpec(packageName).apply {
                        argName = member.name ?: throw Exception("args should have a name")
                        // The type name comes from RouteArgType.forClass applied to the Java class
                        // of the parameter's type.
                        typeName = RouteArgType.forClass((member.type.classifier as KClass<*>).java).typeName
                        nullable = member.type.isMarkedNullable
                        defaultValue = null
                    }

                    arguments.add(
                        when {
                            spec.typeName == null ->
                                throw Exception("route args should have a type")
                            spec.argName == null ->
                                throw Exception("route args should have a name")
                            else ->
                                RouteArgument(
                                    typeName = spec.typeName!!,
                                    packageName = packageName,
                                    nullable = spec.nullable,
                                    defaultValue = spec.defaultValue,
                                    hasDefault = spec.defaultValue != null,
                                    argName = spec.argName!!
                                )
                        }
                    )
                }
            }
        }

        // Entries that are not animation providers leave category and priority as they were, which
        // is -1 on a first binding.
        if (entry is RouteAnimationProvider) {
            category = entry.category
            priority = entry.priority
        }
        interceptors = entry.interceptors
    }

    internal fun build(): RouteDestinationModel {
        arguments.forEach { routeArg ->
            if (!routeArg.hasDefault) return@forEach
            val value = if (routeArg.hasDefault) {
                routeArg.defaultValue.let { if (it == "@null") null else it }
            } else {
                null
            }
            val argName = routeArg.argName
            if (value != null) {
                val argType = RouteArgType.forArg(routeArg.typeName, routeArg.packageName)
                val parsedValue = argType.parse(value)
                argType.put(bundle, argName, parsedValue)
                if (parsedValue != null) {
                    return@forEach
                }
            }
            if (routeArg.nullable && RouteArgType.forArg(routeArg.typeName, routeArg.packageName).required) {
                RouteArgType.forArg(routeArg.typeName, routeArg.packageName).putDefault(bundle, argName)
            } else {
                throw IllegalArgumentException("$argName is required")
            }
        }

        // After the model is created, the bound arguments and interceptor names are copied into
        // its lists.
        return RouteDestinationModel(
            key ?: throw IllegalArgumentException("destination should have a key"),
            type,
            name ?: throw IllegalArgumentException("destination should have a name"),
            LaunchFlagIds.routingExternal,
            null,
            category,
            priority
        ).also {
            for (arg in arguments) {
                it.arguments.add(arg)
            }
            for (interceptor in interceptors) {
                it.interceptors.add(interceptor)
            }
        }
    }
}
