package app.preference

/** The preference stores of the member zone ("BrivaNor"): the signed-in member's data. */
enum class BrivaNorType {
    BrivaNor,
}
