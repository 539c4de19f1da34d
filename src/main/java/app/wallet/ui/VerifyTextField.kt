/*
 * Builds the verification code field from a BasicTextField wrapped in Material's outlined
 * decoration box, with its own BorderBox so the caller can set the border thicknesses. One
 * interaction source is shared by the field, the decoration and the border, so focus drives the
 * border's colour and thickness. The field is always enabled and shows its text untransformed.
 */
package app.wallet.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * The verification code's outlined field (VerifyScreen): an outlined text field whose border thicknesses and
 * inner padding the caller sets; the border takes the error colour while [isError].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VerifyTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    singleLine: Boolean,
    placeholder: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    isError: Boolean,
    shape: Shape,
    colors: TextFieldColors,
    focusedBorderThickness: Dp,
    unfocusedBorderThickness: Dp,
    contentPadding: PaddingValues,
) {
    // Remembered so the focus state survives recomposition; passing this same instance to
    // BasicTextField, the decoration box and BorderBox lets the border switch to the focused
    // thickness when the field gains focus.
    val interactionSource = remember { MutableInteractionSource() }
    // Read for the enabled state only, since the field is never disabled; merging it into
    // textStyle makes the colour from colors win over any colour textStyle carries.
    val textColor = colors.textColor(enabled = true).value
    // The cursor takes the error colour through cursorColor(isError), matching the border while
    // isError is true.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        interactionSource = interactionSource,
    ) { innerTextField ->
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = singleLine,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = isError,
            placeholder = placeholder,
            trailingIcon = trailingIcon,
            colors = colors,
            contentPadding = contentPadding,
            border = {
                TextFieldDefaults.BorderBox(
                    enabled = true,
                    isError = isError,
                    interactionSource = interactionSource,
                    colors = colors,
                    shape = shape,
                    focusedBorderThickness = focusedBorderThickness,
                    unfocusedBorderThickness = unfocusedBorderThickness,
                )
            },
        )
    }
}
