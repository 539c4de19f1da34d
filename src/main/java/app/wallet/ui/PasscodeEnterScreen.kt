package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import app.wallet.ui.ComposeUtils.clickableComposed as clickableWithoutRipple

/**
 * The passcode entry page (PasscodeFragment): the passcode pad ([PasscodeScreen]: [title], [length]
 * digits lit, digits to [clickHandler], erase to [removeHandler]) on the wallet theme's
 * [primaryColor]/[minorColor], the last grant error under it ([errorData]) and the page's entries:
 * "forgot passcode" and, when biometrics are enrolled, "use biometrics" ([entryState]).
 */
@Composable
fun PasscodeEnterScreen(
    title: String,
    primaryColor: Int,
    minorColor: Int,
    length: Int,
    clickHandler: (String) -> Unit,
    removeHandler: () -> Unit,
    errorData: (@Composable () -> Unit)?,
    entryState: PasscodeEntryState,
) {
    Column(modifier = Modifier.fillMaxSize().background(Color(primaryColor))) {
        Box(modifier = Modifier.weight(1f)) {
            PasscodeScreen(title, primaryColor, minorColor, length, clickHandler, removeHandler)
        }
        errorData?.invoke()
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            if (entryState.hasForgetEntry) {
                EntryText(stringResource(StringResources.passcode_enter_forget_entry), minorColor, entryState.onForgetClick)
            }
            if (entryState.hasBiometricsEntry) {
                EntryText(stringResource(StringResources.passcode_enter_biometrics_entry), minorColor, entryState.onBiometricsClick)
            }
        }
    }
}

/**
 * The entry page's error line after a wrong passcode: the attempts made and the limit
 * ([errorData]'s attemptsCount and retryLimit), in the theme's [minorColor].
 */
@Composable
fun PasscodeEnterScreen(minorColor: Int, errorData: PasscodeEnterErrorData) {
    Text(
        text = stringResource(
            StringResources.passcode_enter_error,
            errorData.attemptsCount ?: 0,
            errorData.retryLimit ?: 0,
        ),
        color = Color(minorColor),
        fontSize = ComposeUtils.dpToSp(14.dp),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
    )
}

@Composable
private fun EntryText(label: String, color: Int, onClick: () -> Unit) {
    Box(modifier = Modifier.clickableWithoutRipple(onClick, true).padding(8.dp), contentAlignment = Alignment.Center) {
        Text(text = label, color = Color(color), fontSize = ComposeUtils.dpToSp(14.dp))
    }
}
