package app.wallet.ui

import app.api.StandInHosts
import com.garravio.sdk.wallet.User
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.net.InetSocketAddress

/**
 * The wallet's new passcode (PasscodeSettingFragment's entry): typed once and checked by the wallet API
 * (WalletErrorMapper -> transaction-passcodes, isConfirmation false), then typed again and set (isConfirmation true);
 * a refusal shows the wallet's reason. The wallet server has no stand-in here: a small local server answers the one call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class FieldValidationViewModelTest {

    private lateinit var server: HttpServer
    private val bodies = ArrayList<String>()
    private var pending: String? = null

    @Before
    fun startWallet() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/wallet/users/u-1/transaction-passcodes") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            bodies += body
            val passcode = Regex("\"(?:passcode|newPasscode)\":\"(\\d+)\"").find(body)!!.groupValues[1]
            // The wallet refuses a passcode of one repeated digit; the confirmation must match the checked one.
            val (code, answer) = when {
                !body.contains("\"isConfirmation\":true") && passcode == "111111" ->
                    400 to """{"errorCode":"PasscodeInvalid","message":"repeating numbers"}"""
                !body.contains("\"isConfirmation\":true") -> { pending = passcode; 200 to "{}" }
                passcode != pending -> 400 to """{"errorCode":"PasscodeConfirmedIncorrect","message":"they differ"}"""
                else -> 200 to "{}"
            }
            exchange.responseHeaders.add("N1-ACCESS-TOKEN", "token-2")
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // The wallet user, as the passcode page fetches it on opening: its wallet is restricted.
        server.createContext("/api/wallet/users/u-1") { exchange ->
            val bytes = """{"uuid":"u-1","status":"Restricted"}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopWallet() = server.stop(0)

    private fun repo() = WalletRepo("http://127.0.0.1:${server.address.port}/", "key", "zh-TW")

    private fun viewModel(): FieldValidationViewModel =
        FieldValidationViewModel(WalletErrorMapper(repo(), "token-1", User(uuid = "u-1")))

    private fun FieldValidationViewModel.type(digits: String) = digits.forEach { appendDigit(it.toString()) }

    private fun FieldValidationViewModel.settle() = StandInHosts.idleWhile {
        loading.value in listOf(FieldValidationViewModel.ValidationState.Checking, FieldValidationViewModel.ValidationState.Setting)
    }

    @Test
    fun aConfirmedPasscodeIsCreated() {
        val viewModel = viewModel()
        viewModel.type("135790")
        viewModel.settle()
        viewModel.type("135790")
        viewModel.settle()
        assertEquals("135790", viewModel.resetEvent.value)
        assertEquals("token-2", viewModel.token.value)
        assertEquals(2, bodies.size)
    }

    @Test
    fun aRefusedPasscodeShowsTheWalletsReason() {
        val viewModel = viewModel()
        viewModel.type("111111")
        viewModel.settle()
        assertEquals(PasscodeErrorType.PasscodeInvalid, viewModel.activationResult.value)
        assertNull(viewModel.resetEvent.value)
        assertEquals(FieldValidationViewModel.ValidationState.ReadyToCheck, viewModel.loading.value)
    }

    @Test
    fun aMismatchIsTypedAgain() {
        val viewModel = viewModel()
        // The page's dots: the digits typed into the current field.
        viewModel.progress.observeForever { }
        viewModel.type("135790")
        viewModel.settle()
        assertEquals(0, viewModel.progress.value)
        viewModel.type("135")
        assertEquals(3, viewModel.progress.value)
        viewModel.type("791")
        viewModel.settle()
        assertEquals(PasscodeErrorType.PasscodeConfirmedIncorrect, viewModel.activationResult.value)
        assertNull(viewModel.resetEvent.value)
        assertEquals(FieldValidationViewModel.ValidationState.ReadyToSet, viewModel.loading.value)
        assertEquals(0, viewModel.progress.value)
    }

    /** The modify page (PasscodeModifyFragment): both calls carry the grant the passcode page gave. */
    @Test
    fun aModifiedPasscodeCarriesThePasscodePagesGrant() {
        val handler = PasscodeSessionHandler(repo(), "token-1", User(uuid = "u-1"))
        handler.restoreState(android.os.Bundle().apply { putString("grantCode", "grant-9") })
        val viewModel = FieldValidationViewModel(handler)
        viewModel.type("135790")
        viewModel.settle()
        viewModel.type("135790")
        viewModel.settle()
        assertEquals("135790", viewModel.resetEvent.value)
        assertEquals(listOf(false, true), bodies.map { it.contains("\"isConfirmation\":true") })
        assertEquals(listOf(true, true), bodies.map { it.contains("grant-9") })
    }

    /** The passcode page (PasscodeFragment's GrantViewModel) fetches the wallet user as it opens, for its status check. */
    @Test
    fun thePasscodePageFetchesTheWalletUsersStatus() {
        val viewModel = GrantViewModel(repo(), "token-1", User(uuid = "u-1"))
        StandInHosts.idleWhile { viewModel.user.value == null }
        assertEquals("Restricted", viewModel.userUpdate.value?.status)
        assertEquals(GrantViewModel.GrantState.Ready, viewModel.state.value)
    }
}
