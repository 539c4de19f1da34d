/*
 * Data class carrying one message, exposed as a plain Java field.
 */
package app.resource

data class ShowForceLogout(@JvmField val message: String)
