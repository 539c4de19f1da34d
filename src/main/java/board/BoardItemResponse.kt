package board

/** One entry of a board module's data; the app reads none of its fields. */
class BoardItemResponse
