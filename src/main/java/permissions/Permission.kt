package permissions

/** A runtime permission's answer: its name (Manifest.permission.*) and whether it was granted. */
class Permission(val name: String, val granted: Boolean)
