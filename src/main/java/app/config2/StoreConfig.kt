package app.config2

/**
 * A section of the app's settings (raw/info), parsed by Gson. AppConfig hands it out as is; its
 * fields are added as the files reading it come into the build.
 */
class StoreConfig
