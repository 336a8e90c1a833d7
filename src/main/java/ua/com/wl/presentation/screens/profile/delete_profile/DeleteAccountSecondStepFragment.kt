/*
 * Second delete-account step. It uses the same toolbar and layout as the first step, with a
 * confirm button that launches the deletion in the view's lifecycle scope. On success the sign-in
 * activity starts in a cleared task and this activity finishes. On error a dialog shows the
 * failure text with a close button. The toolbar navigation listener is set on resume and cleared
 * on pause, as in the first step.
 */
package ua.com.wl.presentation.screens.profile.delete_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.core.di.dagger.FragmentInjector
import ua.com.wl.core.di.dagger.Injectable
import ua.com.wl.dlp.domain.interactors.AuthInteractor
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.screens.UiState
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.utils.showMaterialDialog

/** Deletes the profile on the server, which ends the session, and starts over at sign-in. */
@Injectable
class DeleteAccountSecondStepFragment : BaseFragment(), Toolbared {

    @Inject
    lateinit var authInteractor: AuthInteractor

    override val toolbarContent: ToolbarContent
        get() = deleteAccountToolbar()

    override fun onAttach(context: Context) {
        (context.applicationContext as FragmentInjector).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        deleteAccountView(inflater, container, R.string.delete_account_second_step, R.string.delete_account_confirm) {
            // The coroutine belongs to the view's lifecycle and is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { deleteAccount() }
        }

    override fun onResume() {
        super.onResume()
        setNavigationListener(ToolbarClickListener(this, 1))
    }

    override fun onPause() {
        setNavigationListener(null)
        super.onPause()
    }

    fun onNavigationClick(view: View) {
        findNavController().navigateUp()
    }

    private suspend fun deleteAccount() {
        authInteractor.deleteAccount()
            .onSuccess {
                // NEW_TASK together with CLEAR_TASK removes every activity of the old task, so
                // back cannot return to the signed-in screens.
                startActivity(Intent(requireContext(), AuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                // This activity is also finished directly.
                requireActivity().finish()
            }
            .onError {
                // The error is turned into readable text through UiState.Failure, using the
                // current context.
                requireContext().showMaterialDialog(message = UiState.Failure(it).text(requireContext()), positiveButtonText = getString(R.string.CLOSE))
            }
    }
}
