package app.config

/**
 * The member module's configuration source, the first part of its [LoginComponent]. The module
 * builds it with no arguments; nothing reads from it yet.
 */
class ConfigSource
