package app.config2

/**
 * A section of the app's settings (raw/info), parsed by Gson. AppConfig hands it out as is; its
 * fields are added as the files reading it come into the build.
 */
class RemoteConfig(
    /** Agatha events that may be logged, by event id; an id not listed is off. */
    val eventSwitches: Map<String, Boolean> = emptyMap(),
)
