/*
 * Renders a single-line coupon code box beside a submit button and passes the typed code to the
 * presenter. The keyboard Done action and the button both send the current text to
 * presenter.onCodeInput, and Done hides the keyboard first. Two effects watch presenter state.
 * Each new event value is handed back to presenter.onEvent. When the loading state turns true, the
 * field is emptied before presenter.onDialogDismiss is called.
 */
package coupon.keyin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.ColorRes
import app.ui.compose.AppStyles
import app.ui.compose.PrimaryBtn
import app.ui.compose.hideKeyboard
import coupon.util.CouponStrings

@Composable
fun CouponKeyIn(
    modifier: Modifier = Modifier,
    presenter: CouponDetailPresenter = CouponDetailPresenter.DEFAULT
) {
    // Holds the full TextFieldValue, text plus cursor and selection, across recompositions. Both
    // submit paths and the clearing effect read or write this one state.
    val keyActionInProcess = remember {
        mutableStateOf(TextFieldValue())
    }
    // The keyboard controller and focus manager are read here because the onDone lambda runs
    // outside composition, where CompositionLocals cannot be read.
    val systemKeyBoard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f lets the input box take whatever width the button leaves. fillMaxHeight,
        // together with the Row's IntrinsicSize.Max, makes the box as tall as the button.
        Box(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f)
                .fillMaxHeight()
                .background(
                    colorResource(id = ColorRes.cms_color_white),
                    shape = RoundedCornerShape(5.dp)
                )
                .border(
                    BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#DDDDDD"))),
                    shape = RoundedCornerShape(5.dp)
                )
        ) {
            BasicTextField(
                value = keyActionInProcess.value,
                onValueChange = {
                    if (it.text.length < 20) {
                        // An edit is accepted only if the result stays under 20 characters. A
                        // 19-character code is accepted, but typing a 20th character is ignored. A
                        // paste that would reach 25 characters is dropped whole rather than cut
                        // short.
                        keyActionInProcess.value = it
                    }
                },
                textStyle = TextStyle(
                    fontSize = AppStyles.dpToSp(14.dp),
                    textAlign = TextAlign.Start,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    hideKeyboard(systemKeyBoard, focusManager) // <<<<< hide keyboard
                    presenter.onCodeInput(keyActionInProcess.value.text)
                }),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                maxLines = 1,
                decorationBox = { innerTextField ->
                    if (keyActionInProcess.value.text.isEmpty()) {
                        // The hint is drawn only while the text is empty, and the real field is
                        // drawn over it.
                        Text(
                            stringResource(id = CouponStrings.ecoupon_keyin_hint_v2),
                            color = colorResource(id = ColorRes.cms_color_black_735)

                        )
                    }
                    innerTextField()
                }
            )
        }
        PrimaryBtn(
            Modifier.padding(start = 8.dp),
            text = stringResource(id = CouponStrings.ecoupon_take)
        ) {
            // Sends the same text as the Done action, but this path does not hide the keyboard.
            presenter.onCodeInput(keyActionInProcess.value.text)
        }
    }

    // handle event
    LaunchedEffect(presenter.getEventState().value) {
        // The effect restarts only when the event value differs from the last one, so the same
        // value arriving twice in a row is handled once.
        presenter.onEvent(presenter.getEventState().value)
    }

    // handle dialog dismiss
    LaunchedEffect(presenter.getLoadingState().value) {
        // The effect reruns on every change of the loading flag, but it acts only on the change to
        // true. The field is emptied before onDialogDismiss is called.
        if (presenter.getLoadingState().value) {
            // clear editable text
            keyActionInProcess.value = keyActionInProcess.value.copy(text = "")
            presenter.onDialogDismiss()
        }
    }

}
