/*
 * Hosts the booking form as a Compose screen and turns the view model's uiState LiveData into
 * dialogs and navigation. Observation starts in onViewCreated. The dialog field holds at most one
 * open dialog, and dismissDialog closes it before another is shown. observeJob holds the job that
 * runs onBookingCreated. The toolbar menu handler calls cancelBooking, which asks for confirmation
 * before the view model receives CANCEL; DELETE is sent on a non-created success and on dialog
 * dismissal.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.archetype.mvvm.view.fragment.FragmentViewModelCallbacks
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.core.extensions.lifecycle.runWithLifecycle
import ua.com.wl.core.extensions.navigation.findNavControllerSafely
import ua.com.wl.presentation.Navigabless
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.toolbarContent
import ua.com.wl.utils.showMaterialDialog
import ua.com.wl.utils.showProgressDialog

@Injectable
class BookFragment : ComposeFragment<BookFragmentVM>(), Toolbared, Navigabless, DialogInterface.OnDismissListener {
    /**
     * The dialog currently shown; each new dialog is stored here after the previous one is
     * dismissed.
     */
    internal var dialog: AlertDialog? = null
    internal var observeJob: Job? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Composable
    override fun SetComposeView() {
        // Nothing is drawn until the view model exists.
        viewModel?.let { BookScreen(it) }
    }

    override fun createViewModel(): FragmentViewModelCallbacks =
        ViewModelProvider(this, viewModelFactory)[BookFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed and starts
        // again when it is recreated.
        viewModel?.uiState?.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.IDLE -> dismissDialog()
                is UiState.Loading -> {
                    dismissDialog()
                    dialog = showProgressDialog(requireContext())
                }
                is UiState.Success -> {
                    val data = state.data
                    if (data is BookUiState.Created) {
                        // Cancels any earlier run, so a repeated Created state starts just one
                        // fresh onBookingCreated call.
                        observeJob?.cancel()
                        observeJob = lifecycleScope.launch {
                            viewModel?.onBookingCreated()
                        }
                        // Navigate to the created booking once the job has finished
                        observeJob?.invokeOnCompletion {
                            // Navigates to the Booking destination with the new booking's id,
                            // using runWithLifecycle on this fragment and a nav controller looked
                            // up for the bookFragment destination.
                            runWithLifecycle({
                                findNavControllerSafely(R.id.bookFragment)
                                    ?.navigate(BookFragmentDirections.Booking(data.bookingId))
                            }, this@BookFragment)
                        }
                    } else {
                        // Any success other than Created asks the view model to DELETE; a DELETED
                        // side effect, handled below, pops this screen.
                        viewModel?.setEvent(BookUiEvent.DELETE)
                    }
                }
                is UiState.Failure -> {
                    dismissDialog()
                    // The failure text comes from the state itself and appears under the
                    // wrong-reservation-time title, with a single close button whose callback does
                    // nothing.
                    dialog = showMaterialDialog(
                        requireContext(),
                        getString(R.string.WRONG_RESERVATION_TIME_TITLE),
                        state.text(requireContext()),
                        getString(R.string.CLOSE),
                        null,
                        null,
                        {},
                    )
                }
                is UiState.SideEffectState<*, *> -> {
                    when (state.sideEffect) {
                        is BookUiState.DELETED -> findNavController().popBackStack()
                        is BookUiState.Alert -> {
                            dismissDialog()
                            dialog = showMaterialDialog(
                                requireContext(),
                                null,
                                null,
                                getString(R.string.CLOSE),
                                null,
                                null,
                                {},
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override val toolbarContent: ToolbarContent
        get() = toolbarContent {
            navigationIcon = BookFragmentNavIcon
            menu = BookFragmentMenuResource
            onMenuItemClick = BookFragmentMenuItemHandler(this@BookFragment)
        }

    /**
     * Any dialog that reports dismissal to this listener triggers DELETE.
     */
    override fun onDismiss(dialogInterface: DialogInterface?) {
        viewModel?.setEvent(BookUiEvent.DELETE)
    }

    internal fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * When confirmFirst is true, a confirmation dialog is shown and one of its callbacks re-enters
     * with false; when it is false, CANCEL is sent at once. For example, the menu passes true, and
     * the dialog then passes false.
     */
    internal fun cancelBooking(
        confirmFirst: Boolean,
    ) {
        dismissDialog()

        if (confirmFirst) {
            dismissDialog()

            dialog = showMaterialDialog(
                requireContext(),
                null,
                getString(R.string.REMOVE_RESERVATION_INFO_CONFIRM),
                getString(R.string.CONFIRM),
                getString(R.string.CLOSE),
                {},
                { cancelBooking(false) },
            )
        } else {
            viewModel?.setEvent(BookUiEvent.CANCEL)
        }
    }
}
