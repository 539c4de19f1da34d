package annotations

/** Marks a constructor parameter of a route's arguments class as a route argument. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RouteArgAnnotation
