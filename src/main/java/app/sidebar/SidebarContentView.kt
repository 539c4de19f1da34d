/*
 * Marker subtype of SidebarContent that adds no members of its own.
 */
package app.sidebar

interface SidebarContentView : SidebarContent
