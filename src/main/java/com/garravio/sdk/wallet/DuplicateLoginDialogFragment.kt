package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.wallet.ui.LayoutResources
import app.wallet.ui.NavigationMode
import app.wallet.ui.SendViewModel
import app.wallet.ui.StringResources
import app.wallet.ui.StyleResources
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletPasscodeVerifier
import app.wallet.ui.navigateToFragment
import melrabex.ViewClickListener
import clicks.ClickHandler

/**
 * Diálogo que muestra información sobre inicios de sesión o intentos duplicados.
 * Utiliza el `AddCreditCardViewModel` para obtener el estado actual de la wallet
 * y el estado del `SendViewModel` para obtener información relacionada con la verificación.
 */
@StabilityInferred(parameters = 0)
class DuplicateLoginDialogFragment : DialogFragment() {

	/** Vista raíz inflada del diálogo. */
	private lateinit var root: View

	/** Callback que maneja eventos de acción dentro de la wallet. */
	internal var callback: WalletActionHandler? = null

	/** ViewModel compartido con toda la actividad para manejar el estado de la tarjeta. */
	private val viewModel: AddCreditCardViewModel by activityViewModels()

	/** ViewModel específico para el caso de uso de envío. */
	internal val sendViewModel: SendViewModel<LoginIntentData> by viewModels(
		ownerProducer = { this },
		factoryProducer = {
			UseCaseViewModelFactory(
				WalletPasscodeVerifier(requireContext().loadWalletConfig(), viewModel.config.token)
			)
		}
	)

	// region ViewBindings
	/** Referencia al TextView de descripción. */
	private val descriptionView: TextView by lazy { root.findViewById<TextView>(ViewIds.description) }

	/** Referencia al botón positivo (confirmar). */
	private val positiveButton: TextView by lazy { root.findViewById<TextView>(ViewIds.dialog_positive_btn) }

	/** Referencia al botón negativo (cancelar). */
	private val negativeButton: TextView by lazy { root.findViewById<TextView>(ViewIds.dialog_negative_btn) }

	/** Referencia a la barra de progreso usada durante la verificación SMS. */
	private val progressBar: ProgressBar by lazy { root.findViewById<ProgressBar>(ViewIds.dialog_verify_sms_progressbar) }
	// endregion

	/**
	 * Configura el estilo del diálogo como "no frame" y evita que se cierre al
	 * hacer clic afuera.
	 *
	 * @param savedInstanceState Estado guardado previamente, si existe.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
		isCancelable = false
	}

	/**
	 * Infla la vista del diálogo, obtiene el estado actual desde los ViewModels
	 * y configura la interfaz de usuario, incluyendo colores, textos, botones
	 * y observadores dentro del contexto del ciclo de vida.
	 *
	 * @param inflater Inflador principal del framework.
	 * @param container Contenedor padre opcional.
	 * @param savedInstanceState Estado previo guardado.
	 * @return La vista raíz del diálogo.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflate first, because every lazy view lookup below depends on root.
		root = inflater.inflate(LayoutResources.dialog_up_down, container, false)

		// A non-null state sets the button tint, the text color, the description and the progress
		// bar color. The progress bar reuses the button's background color.
		viewModel.sourceState.observe(viewLifecycleOwner) { state ->
			if (state != null) {
				val color = Color.parseColor(state.color.primaryColor)
				DrawableCompat.setTint(positiveButton.background, color)

				positiveButton.setTextColor(
					Color.parseColor(state.color.minorColor)
				)
				val duplicatedLoginDescription = getString(StringResources.dialog_duplicated_login_desc)
				// The string resource must contain a format placeholder for the wallet name, for
				// example "%s".
				descriptionView.text = String.format(duplicatedLoginDescription, state.walletName)
				progressBar.indeterminateTintList = ColorStateList.valueOf(color)
			}
		}

		positiveButton.setOnClickListener(ViewClickListener(this, 4))
		negativeButton.setOnClickListener(ClickHandler(this, 7))

		// Only an explicit true shows the progress bar. False and null both hide it.
		sendViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
			if (isLoading == true) {
				progressBar.visibility = View.VISIBLE
			} else {
				progressBar.visibility = View.GONE
			}
		}

		sendViewModel.sendOption.observe(viewLifecycleOwner) { state ->
			if (state != null) {
				// Opens the verification screen with the login intent id and the display phone
				// number, then dismisses the dialog so it does not stay on top.
				requireActivity().navigateToFragment(
					DuplicateVerifyFragment(),
					Bundle().apply {
						// These keys must match the ones DuplicateVerifyFragment reads.
						this.putString("login.intent.id", state.loginIntentId)
						this.putString("param1", state.displayCellphone)
					},
					NavigationMode.AddStack
				)
				dismiss()
			}
		}

		// Any non-null result is passed to the callback before dismissing. If no callback is set,
		// the dialog simply closes.
		sendViewModel.uiState.observe(viewLifecycleOwner) { state ->
			if (state != null) {
				callback?.invoke(state)
				dismiss()
			}
		}

		// Keeps the token in the shared view model in sync with the wallet state reported by
		// sendViewModel.
		observeWalletState(this, sendViewModel) {
			viewModel.updateToken(it)
		}
		return root
	}

	/**
	 * Ajusta el tamaño del diálogo cuando comienza a mostrarse,
	 * calculando el ancho como un 80% del ancho total de la pantalla.
	 */
	override fun onStart() {
		super.onStart()
		// The width is 80% of the screen, for example 1440 px gives 1152. The height wraps the
		// content.
		val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
		dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
	}
}
