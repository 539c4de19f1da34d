package timing

// Create an annotation with a runtime retention policy
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodTimer(val timeMillis: Int)
