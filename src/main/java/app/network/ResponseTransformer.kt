package app.network

/** The web calls' transformer (IO threads, answer on the main thread) under the name the points-exchange list uses. */
typealias ResponseTransformer<T> = app.navigation.FlowableTransformer<T>
