package app.search.viewmodel

// Argument type of the grid content callback; carries no data
class EmptyMarker
