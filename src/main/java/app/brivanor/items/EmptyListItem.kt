/*
 * One shared ListItem with no fields, so every reference is the same object.
 */
package app.brivanor.items

import app.ui.list.ListItem

object EmptyListItem : ListItem
