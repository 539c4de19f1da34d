package app.ui.list

/**
 * A row of the member zone's list (BrivaNorAdapter.items); the adapter picks each row's view type from its class.
 */
interface ListItem
