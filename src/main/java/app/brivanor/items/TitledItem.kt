package app.brivanor.items

/**
 * A member zone row that opens a titled group: the adapter and its item decoration find the first and last header by it.
 */
interface TitledItem {
    val mainTitle: String
    val iconFontText: String
}
