/*
 * A search box for choosing a store, which keeps its own text and focus state. Each edit goes from
 * BasicTextField through updateText, which stores the full TextFieldValue and sends only the text
 * to onValueChange. The keyboard's Done action hides the keyboard and then calls onSearch. Focus
 * sets the border colour. Whether the text is empty decides between a hint with a search icon and
 * a clickable clear icon. Clearing empties the field and reports an empty string but does not call
 * onSearch.
 */
package coupon.storechoose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.AppStyles
import app.ui.compose.appClickable
import app.ui.compose.IconView
import app.ui.compose.hideKeyboard
import app.resources.ColorRes2
import app.resources.StringIds
import coupon.util.CouponStrings

/**
 * The caller gives only callbacks, and the text state lives here, so the caller cannot set or
 * reset the field's contents.
 */
@Composable
internal fun StoreChooseInputText(
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = { },
    onSearch: () -> Unit = { }
) {
    // This is remembered across recompositions and starts empty. It is the one source for the
    // field value, the hint and the choice of icon.
    val textFieldValueState = remember {
        mutableStateOf(TextFieldValue())
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // True while the text field has focus. onFocusChanged below sets it, and the border colour
    // reads it.
    val focusState = remember {
        mutableStateOf(false)
    }

    // This is rebuilt only when onValueChange changes, so BasicTextField gets a stable callback.
    // The local value is stored before the text is passed up.
    val updateText = remember(onValueChange) {
        { it: TextFieldValue ->
            textFieldValueState.value = it
            onValueChange(it.text)
            // Ends the lambda with Unit so it fits BasicTextField's (TextFieldValue) -> Unit
            // callback.
            Unit
        }
    }

    // The white outer box pads its content by 12dp horizontally and 16dp vertically.
    // IntrinsicSize.Max sizes its height from the content.
    Box(
        modifier = modifier
            .background(colorResource(id = ColorRes2.cms_color_white))
            .height(IntrinsicSize.Max)
            .padding(
                horizontal = 12.dp,
                vertical = 16.dp
            )
    ) {
        // Read on each recomposition, so a focus change switches at once between the blue border
        // and the black_865 border.
        val borderColor = if (focusState.value) {
            colorResource(id = ColorRes2.cms_color_regularBlue)
        } else {
            colorResource(id = ColorRes2.cms_color_black_865)
        }
        // A centred row with a white 5dp rounded background and a 1dp border of the same shape.
        // The weighted text field takes the free width, and the icon sits at the end.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .height(IntrinsicSize.Max)
                .background(
                    colorResource(id = ColorRes2.cms_color_white),
                    shape = RoundedCornerShape(5.dp)
                )
                .border(
                    border = BorderStroke(width = 1.dp, color = borderColor),
                    shape = RoundedCornerShape(5.dp)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A single-line field 45dp tall. Edits go through updateText, and Done hides the
            // keyboard before calling onSearch.
            BasicTextField(
                value = textFieldValueState.value,
                onValueChange = updateText,
                modifier = Modifier
                    .height(45.dp)
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .onFocusChanged { focusState.value = it.isFocused },
                textStyle = TextStyle(
                    fontSize = AppStyles.textSize(14.dp),
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        hideKeyboard(keyboardController, focusManager)
                        onSearch()
                    }
                ),
                maxLines = 1,
                decorationBox = { innerTextField ->
                    if (textFieldValueState.value.text.isEmpty()) {
                        // The hint shows only while the text is empty, so it goes away with the
                        // first typed character.
                        Text(
                            text = stringResource(id = CouponStrings.coupon_store_selector_search_hint),
                            color = colorResource(id = ColorRes2.cms_color_black_40),
                            fontSize = AppStyles.textSize(14.dp)
                        )
                    }
                    innerTextField()
                },
            )
            // Empty text shows the search icon, which is not clickable. Typing "a" swaps it for
            // the clickable clear icon, and clearing brings back the search icon and the hint.
            if (textFieldValueState.value.text.isEmpty())
                IconView(
                    modifier = Modifier
                        .padding(end = 12.dp),
                    contentDescription = stringResource(id = StringIds.icon_common_search),
                    tint = colorResource(id = ColorRes2.cms_color_regularBlue),
                    size = AppStyles.textSize(16.dp),
                )
            else {
                // Remembered per onValueChange, like updateText. A click resets the field and
                // reports "", just as when the user deletes every character.
                val onClickSearch = remember(onValueChange) {
                    {
                        // copy keeps the current selection and composition and replaces only the
                        // text.
                        textFieldValueState.value = textFieldValueState.value.copy(text = "")
                        onValueChange("")
                    }
                }
                // The clear icon has the same 16dp size and end padding as the search icon, so
                // both take the same space in the row.
                IconView(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .appClickable(onClickSearch, true),
                    contentDescription = stringResource(id = StringIds.icon_clear),
                    tint = colorResource(id = ColorRes2.cms_color_black_865),
                    size = AppStyles.textSize(16.dp),
                )
            }
        }
    }
}
