package app.base2

/** Text checks under the shrunk name the social sign-in page's number check calls. */
object s_2 {
    /** Whether [text] is blank: nothing but spaces was typed. */
    @JvmStatic
    fun o(text: CharSequence?): Boolean = text.isNullOrBlank()
}
