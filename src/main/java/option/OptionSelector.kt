package option

import app.option.OptionItem

/** An option picker's choice: what a tapped option (TaggedActionClickListener's option kind) is handed to. */
class OptionSelector {
    var onOptionSelected: ((OptionItem) -> Unit)? = null
}
