package login

/** A callback given each item of an RxJava stream as it is (the login page's FunctionConsumer wraps one). */
typealias ResponseCallback = (Any?) -> Unit
