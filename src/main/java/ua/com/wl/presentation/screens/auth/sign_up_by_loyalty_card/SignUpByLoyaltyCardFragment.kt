/*
 * Binds SignUpByLoyaltyCardFragmentVM to its data-binding layout and turns the VM's signals into
 * Android actions. The scan buttons make the VM post a scan request, and this fragment answers it
 * by starting BarcodeScannerActivity; the scanner's reply goes back to vm.onCardScanned. The
 * sign-up buttons call vm.signUp with or without the card. signUpState then drives a loading
 * dialog or an error toast; on SignedUp it runs the consumer sync worker, followed by
 * MainActivity.
 */
package ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.work.WorkInfo
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.FragmentInjector
import ua.com.wl.core.di.dagger.factories.ViewModelFactories
import ua.com.wl.core.extensions.work.errorMessage
import ua.com.wl.core.extensions.work.isFailed
import ua.com.wl.core.extensions.work.isSuccessful
import ua.com.wl.core.extensions.work.workInfoLiveData
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.dlp.databinding.FragmentSignUpByLoyaltyCardBinding
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.auth.sign_up.SignUpUiState
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.utils.showLoadingDialog
import ua.com.wl.utils.showMaterialDialog
import ua.com.wl.utils.showToast

/** The loyalty-card step of sign-up over fragment_sign_up_by_loyalty_card; ends in MainActivity. */
class SignUpByLoyaltyCardFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    private lateinit var vm: SignUpByLoyaltyCardFragmentVM
    private var dialog: AlertDialog? = null

    /**
     * A cancelled scan, a missing extra and a refused camera each pass null, which the VM shows as
     * the not-found layout.
     */
    private val scanner = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        vm.onCardScanned(it.data?.getStringExtra(BarcodeScannerActivity.EXTRA_CARD_NUMBER).takeIf { _ -> it.resultCode == Activity.RESULT_OK })
    }

    /**
     * Injection runs before super.onAttach, so viewModelFactories is set before onCreate uses it.
     */
    override fun onAttach(context: Context) {
        (context.applicationContext as FragmentInjector).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment's arguments, including the "user" from the sign-up step, go to the VM
        // factory.
        vm = ViewModelProvider(this, viewModelFactories.create(requireArguments()))[SignUpByLoyaltyCardFragmentVM::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentSignUpByLoyaltyCardBinding>(
            inflater, R.layout.fragment_sign_up_by_loyalty_card, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(VIEW_MODEL, vm)
        // Each of these buttons may be absent from the binding, so only the present ones get
        // listeners; all of them ask for another scan.
        listOfNotNull(binding.scanCardButton, binding.scanBarcodeAgainButton, binding.scanAgainButton)
            .forEach { it.setOnClickListener { vm.onScanCardClick() } }
        // Continue signs up with the scanned number; both create-new-card buttons sign up without
        // one.
        binding.continueButton?.setOnClickListener { vm.signUp(withCard = true) }
        listOfNotNull(binding.createNewCardAndContinueButton, binding.createNewCard)
            .forEach { it.setOnClickListener { vm.signUp(withCard = false) } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vm.scanRequests.observe(viewLifecycleOwner) { scanner.launch(Intent(requireContext(), BarcodeScannerActivity::class.java)) }
        // A failed sign-up shows the server-error layout and its message.
        vm.signUpState.asLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Loading -> showDialog(requireContext().showLoadingDialog())
                is UiState.Failure -> {
                    // The loading dialog is closed before the toast so it does not stay over the
                    // error.
                    dialog?.dismiss()
                    showToast(null, requireContext(), state.text(requireContext()))
                }
                is UiState.Success -> if (state.data == SignUpUiState.SignedUp) syncThenOpenMain()
            }
        }
    }

    /**
     * Keeps at most one dialog: the one shown is dismissed before the next one, or null, takes its
     * place.
     */
    private fun showDialog(next: AlertDialog?) {
        dialog?.dismiss()
        dialog = next
    }

    /** As sign-in and sign-up do: the consumer sync, then MainActivity in a new task; a failure offers a retry. */
    private fun syncThenOpenMain() {
        // Each call enqueues a new sync and observes its progress for as long as the view lives.
        requireContext().workInfoLiveData(ConsumerSyncWorker.enqueue(context)).observe(viewLifecycleOwner) { info ->
            val ctx = requireContext()
            when {
                info?.state == WorkInfo.State.RUNNING -> showDialog(ctx.showLoadingDialog())
                info?.isSuccessful == true -> {
                    showDialog(null)
                    // Finishes every activity of this task, then starts MainActivity with the
                    // current activity's extras, or with an empty Bundle if it has none.
                    activity?.finishAffinity()
                    startActivity(Intent(ctx, MainActivity::class.java).putExtras(activity?.intent?.extras ?: Bundle()))
                }
                // Shows the worker's error, or the generic server error if it has none; the
                // refresh button calls this method again, which enqueues another sync.
                info?.isFailed == true -> showDialog(ctx.showMaterialDialog(message = info.errorMessage() ?: getString(R.string.auth_server_error),
                    positiveButtonText = getString(R.string.REFRESH), negativeButtonText = getString(R.string.CLOSE)) { syncThenOpenMain() })
                // Checked after success and failure, so only other finished states, such as
                // cancellation, reach this branch, and they just close the dialog.
                info?.state?.isFinished == true -> showDialog(null)
            }
        }
    }

    private companion object {
        /** The binding's variable id of viewModel. */
        const val VIEW_MODEL = 11
    }
}
