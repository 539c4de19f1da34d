/*
 * Declares an empty singleton object in the selectarea package.
 */
package selectarea

object PackageMarker
