/*
 * Draws a quantity stepper: a minus image, a numeric text field and a plus image in one bordered
 * row. The caller owns the number through value and setNumber. Every change, whether it comes from
 * a button, typing or losing focus, goes through setTextFromNumber, which calls setNumber and
 * shows whatever it returns. A remembered TextFieldValue holds the visible text and cursor, and it
 * is re-synced from value whenever value changes. Empty text is allowed only while editing and is
 * replaced by value once the field loses focus.
 */
package cyletix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resource.DrawableIds
import app.resources.ColorRes2
import app.ui.compose.AppStyles
import app.ui.compose.hideKeyboard

/**
 * max only changes the plus image's tint. Neither the buttons nor typed input are checked against
 * it, so any upper bound has to come from setNumber's return value.
 */
@Composable
fun NumberPicker(
        max: Int,
        value: Int,
        setNumber: (Int) -> Int,
        modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The state is remembered without a key, so it starts empty and is filled by the effect below.
    // It holds a TextFieldValue rather than a String so that the cursor and selection survive
    // edits.
    val state = remember { mutableStateOf<TextFieldValue>(TextFieldValue()) }

    // This runs on first composition and again each time value changes, replacing only the text so
    // the cursor is kept. For example, value going from 2 to 3 turns the text into "3" even if the
    // user had typed something else.
    LaunchedEffect(value) {
        state.value = state.value.copy(text = value.toString())
    }

    Row(
            modifier = modifier
                    .background(
                            Color(context.getColor(ColorRes2.cms_color_white)),
                            RoundedCornerShape(
                                    topStart = 3.dp,
                                    topEnd = 3.dp,
                                    bottomStart = 3.dp,
                                    bottomEnd = 3.dp
                            )
                    )
                    .border(
                            BorderStroke(
                                    width = 1.dp,
                                    color = Color(
                                            android.graphics.Color.parseColor("#e0e0e0")
                                    )
                            ),
                            RoundedCornerShape(
                                    topStart = 3.dp,
                                    topEnd = 3.dp,
                                    bottomStart = 3.dp,
                                    bottomEnd = 3.dp
                            )
                    ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
    ) {
        Image(
                painter = painterResource(id = DrawableIds.btn_item_minus),
                contentDescription = "",
                modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .border(
                                BorderStroke(
                                        width = 1.dp,
                                        color = Color(
                                                android.graphics.Color.parseColor("#e0e0e0")
                                        )
                                ),
                            RoundedCornerShape(
                                topStart = 3.dp,
                                topEnd = 0.dp,
                                bottomStart = 3.dp,
                                bottomEnd = 0.dp
                            )
                        )
                        .clickable {
                            // The minus button does nothing at zero, and at value 1 it asks
                            // setNumber for 0. It steps from value, not from the text on screen.
                            if (value > 0) {
                                setTextFromNumber(setNumber, state, value - 1, state.value)
                            }
                        },
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.Black)
        )

        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // onValueChange never stores raw typed text except the empty string. Each non-empty edit
        // is parsed and routed through setNumber, so the field shows only numbers the caller
        // returned.
        BasicTextField(
                value = state.value,
                onValueChange = {
                    if (it.text.isEmpty())
                        state.value = it.copy(text = "")
                    else {
                        // Text that is not a valid Int, such as a number beyond Int.MAX_VALUE,
                        // throws NumberFormatException and is treated as 0.
                        var newQty = try {
                            it.text.toInt()
                        } catch (e: NumberFormatException) {
                            0
                        }
                        // Zero or negative input falls back to the current value. With value 3,
                        // typing "0" calls setNumber(3) and the text returns to "3".
                        if (newQty <= 0)
                            newQty = value
                        // Passing the new TextFieldValue rather than state.value keeps the cursor
                        // position from this edit.
                        setTextFromNumber(setNumber, state, newQty, it)
                    }
                },
                modifier = Modifier
                        .width(46.dp)
                        .height(30.dp)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .onFocusChanged {
                            // Leaving the field while it is empty re-applies value through
                            // setNumber, so a cleared field is not left blank.
                            if (!it.isFocused){
                                if (state.value.text.isEmpty())
                                    setTextFromNumber(setNumber, state, value, state.value)

                            }
                        },
                keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    hideKeyboard(keyboardController, focusManager)
                }),
                textStyle = TextStyle(
                        fontSize = AppStyles.fontSize(12.dp),
                        textAlign = TextAlign.Center
                ),
                maxLines = 1
        )

        // The plus image turns light grey only when value equals max exactly; at any other value,
        // including above max, it stays black.
        Image(
                painter = painterResource(id = DrawableIds.btn_item_add),
                contentDescription = "",
                modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .border(
                                BorderStroke(
                                        width = 1.dp,
                                        color = Color(
                                                android.graphics.Color.parseColor("#e0e0e0")
                                        )
                                ),
                                RoundedCornerShape(
                                        topStart = 0.dp,
                                        topEnd = 3.dp,
                                        bottomStart = 0.dp,
                                        bottomEnd = 3.dp
                                )
                        )
                        .clickable {
                            // This always asks for value + 1; the click stays active at max.
                            setTextFromNumber(setNumber, state, value + 1, state.value)
                        },
                contentScale = ContentScale.Fit,
                        colorFilter =
                        if (value == max)
                            ColorFilter.tint(
                                    Color(
                                            android.graphics.Color.parseColor("#D8D8D8")
                                    )
                            )
                        else
                            ColorFilter.tint(Color.Black)
                )
            }
        }

/**
 * Passes [number] through [setNumber] and writes the accepted number into [state],
 * based on [value].
 */
fun setTextFromNumber(setNumber: (Int)-> Int,
                      state: MutableState<TextFieldValue>,
                      number:Int,
                      value:TextFieldValue) {

    // Whatever setNumber returns, not number itself, becomes the text. Only the text of value is
    // replaced, so its selection is carried over. If setNumber(6) returned 5, the field would show
    // "5".
    setNumber(number).also {
        state.value = value.copy(text = it.toString())
    }
}
