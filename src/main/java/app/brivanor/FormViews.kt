package app.brivanor

/** The member profile form. ColumnName: each profile field's column in the member item API. */
class FormViews {

    enum class ColumnName(val columnName: String) {
        FIRST_NAME("FirstName"),
        LAST_NAME("LastName"),
        FULL_NAME("FullName"),
        EMAIL("Email"),
        BIRTHDAY("Birthday"),
    }
}
