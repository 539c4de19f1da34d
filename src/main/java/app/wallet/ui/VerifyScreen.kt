/*
 * Renders a phone-verification screen: the phone number, a numeric code field with its error text
 * and next-step button, and a section for when no SMS arrived. Everything shown comes from the two
 * state objects passed in. The code field reads the code, error type and callbacks from
 * VerifyCodeFieldState. The SMS section uses NoReceiveSMSSectionState.isNoReceiveSMSClicked to
 * choose between a countdown-or-link mode and a resend mode. These functions hold no remembered
 * state, so callers change the screen by supplying updated state objects on recomposition.
 */
package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wallet.ui.ComposeUtils.clickableComposed as clickableWithoutRipple
import container.BorderedContainer

/**
 * backgroundColorInt and textColorInt are wrapped with Color(Int), so they are read as packed ARGB
 * values. They color the enabled next-step button, and backgroundColorInt also colors the enabled
 * resend border. codeLength sets both the placeholder text and the length that enables the
 * next-step button.
 */
@Composable
fun VerifyScreen(
  backgroundColorInt: Int,
  textColorInt: Int,
  phoneNumber: String,
  codeLength: Int,
  verifyCodeFieldState: VerifyCodeFieldState,
  noReceiveSMSSectionState: NoReceiveSMSSectionState,
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      modifier = Modifier.padding(top = 20.dp),
      text = stringResource(StringResources.cell_phone_number),
      color = colorResource(ColorResources.black_800),
      fontSize = ComposeUtils.dpToSp(14.dp),
      lineHeight = ComposeUtils.dpToSp(21.dp)
    )
    Text(
      text = phoneNumber,
      color = colorResource(ColorResources.black_800),
      fontSize = ComposeUtils.dpToSp(16.dp),
      lineHeight = ComposeUtils.dpToSp(24.dp),
      fontWeight = FontWeight.Bold
    )
    // The code field and the SMS section are stacked in this order inside the centered column, so
    // the resend controls always appear below the next-step button.
    VerifyCodeField(backgroundColorInt, textColorInt, codeLength, verifyCodeFieldState)
    NoReceiveSMSSection(backgroundColorInt, noReceiveSMSSectionState)
  }
}

/**
 * The opt-in is required because the field colors come from
 * ExposedDropdownMenuDefaults.outlinedTextFieldColors, which belongs to the experimental Material
 * API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun VerifyCodeField(
  backgroundColorInt: Int,
  textColorInt: Int,
  codeLength: Int,
  verifyCodeFieldState: VerifyCodeFieldState,
) {
  // The code is read once, so the text field value and the later length check use the same value
  // within this composition.
  val verifyCode = verifyCodeFieldState.verifyCode
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 20.dp)
      .padding(top = 20.dp),
    verticalArrangement = Arrangement.Top
  ) {
    Text(
      text = stringResource(StringResources.verification_code),
      color = colorResource(ColorResources.black_700),
      fontSize = ComposeUtils.dpToSp(14.dp)
    )
    // The keyboard is set to numeric, but nothing here filters the input, so onVerifyCodeChange
    // receives whatever the field produces. A non-null errorCodeMessageType switches the border to
    // red_500.
    VerifyTextField(
      value = verifyCode,
      onValueChange = verifyCodeFieldState.onVerifyCodeChange,
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 4.dp)
        .height(40.dp),
      textStyle = TextStyle(
        color = colorResource(ColorResources.black_900),
        fontSize = ComposeUtils.dpToSp(14.dp)
      ),
      keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
      singleLine = true,
      placeholder = {
        Text(
          text = stringResource(StringResources.key_in_verification_code, codeLength),
          color = colorResource(ColorResources.black_600),
          fontSize = ComposeUtils.dpToSp(14.dp),
        )
      },
      trailingIcon = VerifyScreenSingletons.deviceIconComposable,
      isError = verifyCodeFieldState.errorCodeMessageType != null,
      shape = RoundedCornerShape(5.dp),
      colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
        textColor = colorResource(ColorResources.black_900),
        focusedBorderColor = colorResource(ColorResources.black_600),
        errorBorderColor = colorResource(ColorResources.red_500),
      ),
      focusedBorderThickness = 1.dp,
      unfocusedBorderThickness = 1.dp,
      contentPadding = PaddingValues(0.dp),
    )
    // The message appears only while an error type is set. Each VerifyCodeError case maps to its
    // own string resource.
    verifyCodeFieldState.errorCodeMessageType?.let { it ->
      Text(
        text = stringResource(
          when(it){
            VerifyCodeError.Invalid -> StringResources.verify_code_invalid
            VerifyCodeError.Incorrect -> StringResources.verify_code_incorrect
          }
        ),
        color = colorResource(ColorResources.red_500),
        fontSize = ComposeUtils.dpToSp(14.dp),
        lineHeight = ComposeUtils.dpToSp(21.dp),
      )
    }
    // The button is enabled only when the code length equals codeLength exactly. For example, with
    // codeLength 6, "12345" gives a disabled button and "123456" an enabled one. Both branches
    // pass verify, so only the enabled flag decides whether a tap is accepted.
    verifyCode
      .takeIf { it.length == codeLength }
      ?.let {
        NextStepButton(
          backgroundColorInt,
          textColorInt,
          true,
          verifyCodeFieldState.verify,
        )
      }
      ?: NextStepButton(
        backgroundColorInt,
        textColorInt,
        false,
        verifyCodeFieldState.verify
      )
  }
}

/**
 * When enabled, the button uses the caller's ARGB ints for its background and text. When disabled,
 * it uses black_500 and black_100. The enabled flag is also passed to the click modifier alongside
 * onClick.
 */
@Composable
private fun NextStepButton(
  enableColorInt: Int,
  enableTextColorInt: Int,
  enabled: Boolean,
  onClick: () -> Unit
) {
  Box(
    modifier = BorderedContainer.roundedBackground(
      5.dp,
      Modifier
        .padding(top = 20.dp)
        .height(40.dp)
        .fillMaxWidth(),
      if (enabled) Color(enableColorInt) else colorResource( ColorResources.black_500)
    ).clickableWithoutRipple({ onClick() }, enabled),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      modifier = Modifier.fillMaxWidth(),
      text = stringResource(StringResources.next_step),
      color = if(enabled){
        Color(enableTextColorInt)
      }else{
        colorResource(ColorResources.black_100)
      } ,
      fontSize = ComposeUtils.dpToSp(14.dp),
      textAlign = TextAlign.Center
    )
  }
}

/**
 * There are two modes. Before the user taps the no-SMS link, the section shows a countdown or the
 * link. After the tap, it shows a divider, a resend button, and optional countdown and restriction
 * messages.
 */
@Composable
private fun NoReceiveSMSSection(
  backgroundColorInt: Int,
  noReceiveSmsState: NoReceiveSMSSectionState = NoReceiveSMSSectionState()
) {
  if (noReceiveSmsState.isNoReceiveSMSClicked) {
    Spacer(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp)
        .padding(top = 22.dp)
        .height(1.dp)
        .background(colorResource(ColorResources.black_500))
    )
    // Resending is only possible once the countdown is over and the code is not restricted
    val buttonEnabled = (noReceiveSmsState.restricted || noReceiveSmsState.resendCountdown.isNullOrEmpty().not()).not()
    // One color serves both the border and the label, so they dim together. For example,
    // restricted false with a null or "" countdown gives an enabled button in backgroundColorInt.
    // A countdown of "30", or restricted true, gives black_500.
    val buttonColor = if (buttonEnabled) Color(backgroundColorInt) else colorResource(ColorResources.black_500)
    Box(
      modifier = BorderedContainer.roundedBackground(
        5.dp,
        Modifier
          .padding(top = 22.dp)
          .height(40.dp)
          .fillMaxWidth()
          .padding(horizontal = 20.dp),
        colorResource(ColorResources.black_100)
      ).border(
        1.dp,
        buttonColor,
        RoundedCornerShape(5.dp)
      ).clickableWithoutRipple(noReceiveSmsState.resendVerification, buttonEnabled),
      contentAlignment = Alignment.Center
    ) {
      Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(StringResources.resend_verify_code),
        color = buttonColor,
        fontSize = ComposeUtils.dpToSp(16.dp),
        textAlign = TextAlign.Center
      )
    }
    // Null and "" both hide the countdown line. This matches the buttonEnabled rule, so the line
    // is visible exactly when the countdown is what disables the button.
    noReceiveSmsState.resendCountdown?.takeIf { it.isEmpty().not() }?.let { resendCountdown ->
      Text(
        modifier = Modifier.padding(top = 10.dp),
        text = stringResource(StringResources.resend_countdown_timer, resendCountdown),
        color = colorResource(ColorResources.black_700),
        fontSize = ComposeUtils.dpToSp(13.dp)
      )
    }
    // The restriction notice is shown whenever restricted is true, independent of the countdown.
    noReceiveSmsState.takeIf { it.restricted }?.let {
      Text(
        modifier = Modifier
          .padding(top = 10.dp)
          .fillMaxWidth()
          .padding(horizontal = 20.dp),
        text = stringResource(StringResources.verify_code_restricted),
        color = colorResource(ColorResources.red_500),
        fontSize = ComposeUtils.dpToSp(13.dp)
      )
    }
  } else {
    // A null initCountdown shows nothing at all. An empty string means the timer has finished: the
    // text becomes the blue no_receive_sms link, which is clickable. Any other value, such as
    // "45", is formatted into the gray countdown string, and clicking is disabled.
    noReceiveSmsState.initCountdown?.let { countdownText ->
      val isFulfillTimer = countdownText.isEmpty()
      val text =
        if (isFulfillTimer) stringResource(StringResources.no_receive_sms)
        else stringResource(StringResources.no_receive_sms_countdown_timer, countdownText)
      Text(
        modifier = Modifier
          .clickableWithoutRipple(noReceiveSmsState.onNoReceiveSMSClick, isFulfillTimer)
          .padding(top = 20.dp)
          .padding(horizontal = 20.dp),
        text = text,
        color = if (isFulfillTimer) colorResource(ColorResources.blue_500) else colorResource(ColorResources.black_700),
        fontSize = ComposeUtils.dpToSp(12.dp),
      )
    }
  }

}
