package app.settings

/** The name of the deployment the app's servers belong to, e.g. "prod" or "qa2". */
class DeployEnvironment(val value: String) : CharSequence by value {
    override fun toString(): String = value
}
