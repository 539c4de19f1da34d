/*
 * Requests the store list for the area with the given ID.
 */
package selectarea

data class ShowRetailStoreList(val areaId: Int)
