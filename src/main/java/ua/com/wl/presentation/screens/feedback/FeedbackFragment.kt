/*
 * A feedback form of three text fields bound both ways to FeedbackFragmentVM: its LiveData values
 * fill the fields, and each edit goes back as a FeedbackUiEvent. Sending first validates the
 * fields here and only then calls sendFeedback. The view model's uiState drives a single dialog
 * slot, showing a progress dialog while loading, a sent dialog on success and a message dialog on
 * failure; each new dialog replaces the one before.
 */
package ua.com.wl.presentation.screens.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.uployal.galickasvigina.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.FragmentInjector
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.dlp.databinding.DialogViewCustomFeedbackSentBinding
import ua.com.wl.dlp.databinding.FragmentFeedbackBinding
import ua.com.wl.presentation.Toolbar
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.screens.UiEvent
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.toolbarContent
import ua.com.wl.utils.showMaterialDialog
import ua.com.wl.utils.showProgressDialog

/** The consumer's message to the business, with an e-mail and a phone to answer to. */
@Injectable
class FeedbackFragment : BaseFragment(), Toolbared {

    /**
     * Filled by the injector in onAttach, so it is set before onCreate builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: FeedbackFragmentVM
    private lateinit var binding: FragmentFeedbackBinding
    /**
     * The one dialog on screen. Each handled state dismisses it before showing the next, and
     * onDestroyView dismisses it.
     */
    private var dialog: AlertDialog? = null

    override val toolbarContent: ToolbarContent
        get() = toolbarContent { title(Toolbar.Title.Id(R.string.feedback_title)) }

    override fun onAttach(context: Context) {
        (context.applicationContext as FragmentInjector).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[FeedbackFragmentVM::class.java]
        // Registered on the fragment's lifecycle, not on the view's, so it outlives view
        // recreation.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false)
        binding.actionButton.setText(R.string.feedback_send)
        binding.actionButton.setOnClickListener { send() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(binding.firstEditText, viewModel.email, R.string.feedback_email) { FeedbackUiEvent.Email(it) }
        bind(binding.secondEditText, viewModel.phone, R.string.feedback_phone) { FeedbackUiEvent.Phone(it) }
        bind(binding.thirdEditText, viewModel.message, R.string.feedback_message) { FeedbackUiEvent.Message(it) }
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed
        // and starts again in onViewCreated for a new view.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.uiState.collect { show(it) } }
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * For two-way binding, the observer writes only when the text differs. Otherwise a value that
     * came from this field's own edit would be written back, resetting the cursor and firing
     * doAfterTextChanged again in a loop.
     */
    private fun bind(field: EditText, value: LiveData<String>, @StringRes hint: Int, event: (String) -> UiEvent) {
        field.setHint(hint)
        value.observe(viewLifecycleOwner) { if (field.text.toString() != it) field.setText(it) }
        // Every change, including one made by setText from the observer, is sent as the event
        // built by event; for example, typing "a" in the first field sends Email("a").
        field.doAfterTextChanged { viewModel.uiEvents.value = event(it.toString()) }
    }

    /** An e-mail or phone, when given, must be valid, and the message must not be blank. */
    private fun send() {
        // A blank e-mail or phone counts as valid, since both are optional, but the message goes
        // to the validator even when it is empty.
        val validator = viewModel.validator
        val checks = listOf(
            binding.firstEditText to viewModel.email.value.let { it.isNullOrBlank() || validator.isEmailValid(it) },
            binding.secondEditText to viewModel.phone.value.let { it.isNullOrBlank() || validator.isPhoneValid(it) },
            binding.thirdEditText to validator.isMessageValid(viewModel.message.value),
        )
        // Each attempt sets or clears the error of every field, so an error fixed since the last
        // tap disappears.
        checks.forEach { (field, valid) -> field.error = if (valid) null else getString(R.string.feedback_invalid) }
        // Nothing is sent unless all three checks pass; a valid message with a bad phone marks
        // only the phone field.
        if (checks.all { it.second }) viewLifecycleOwner.lifecycleScope.launch { viewModel.sendFeedback() }
    }

    /**
     * A state that matches none of these branches leaves the current dialog as it is.
     */
    private fun show(state: UiState) {
        when (state) {
            is UiState.Loading -> {
                dialog?.dismiss()
                dialog = showProgressDialog(requireContext())
            }
            is UiState.Success -> {
                dialog?.dismiss()
                dialog = showMaterialDialog<DialogViewCustomFeedbackSentBinding>(
                    requireContext(),
                    R.layout.dialog_view_custom_feedback_sent,
                    negativeTitle = getString(R.string.CLOSE),
                    headerCreator = { it.root.findViewById<TextView>(R.id.title_text)?.setText(R.string.feedback_sent) },
                )
            }
            is UiState.Failure -> {
                dialog?.dismiss()
                // The failure text comes from the state itself, resolved against the context.
                dialog = requireContext().showMaterialDialog(
                    message = state.text(requireContext()),
                    positiveButtonText = getString(R.string.CLOSE),
                )
            }
        }
    }
}
