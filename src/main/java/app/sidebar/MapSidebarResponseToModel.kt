/*
 * Exposes SidebarDataMapper as a function value that returns the mapper's shared model.
 */
package app.sidebar

internal val MapSidebarResponseToModel: (SidebarData) -> SidebarDataModel = {
    SidebarDataMapper.toSidebarDataModel(it)
}
