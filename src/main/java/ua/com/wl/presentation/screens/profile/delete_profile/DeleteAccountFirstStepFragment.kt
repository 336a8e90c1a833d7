/*
 * Builds the first delete-account step and the helpers both steps share: a toolbar with a back
 * icon and the delete title, a view with one text and one button, and a setter for the host
 * activity's toolbar navigation listener. The listener is set in onResume and cleared in onPause,
 * so it is removed while the fragment is paused. The button navigates to the second step.
 */
package ua.com.wl.presentation.screens.profile.delete_profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import io.uployal.galickasvigina.R
import ua.com.wl.archetype.core.android.view.fragment.BaseFragment
import ua.com.wl.dlp.databinding.FragmentDeleteAccountFirstStepBinding
import ua.com.wl.presentation.Toolbar
import ua.com.wl.presentation.ToolbarContent
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.toolbarContent

/** Tells what deleting the profile means, then goes on to the second step. */
class DeleteAccountFirstStepFragment : BaseFragment(), Toolbared {

    /**
     * A getter, so a new ToolbarContent is built on each read.
     */
    override val toolbarContent: ToolbarContent
        get() = deleteAccountToolbar()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        deleteAccountView(inflater, container, R.string.delete_account_first_step, R.string.delete_account_continue) {
            findNavController().navigate(R.id.deleteAccountSecondStep)
        }

    override fun onResume() {
        super.onResume()
        // This is set again on each resume because onPause clears it.
        setNavigationListener(ToolbarClickListener(this, 0))
    }

    override fun onPause() {
        // The listener is cleared before super.onPause runs.
        setNavigationListener(null)
        super.onPause()
    }

    /**
     * Goes back one step up the navigation graph.
     */
    fun onNavigationClick(view: View) {
        findNavController().navigateUp()
    }
}

/**
 * Both steps use this, so they show the same back icon and title.
 */
internal fun deleteAccountToolbar(): ToolbarContent = toolbarContent {
    navigationIcon = { R.drawable.ic_nav_back }
    title(Toolbar.Title.Id(R.string.delete_account_title))
}

/** The steps' layout: a text and a button. */
internal fun deleteAccountView(inflater: LayoutInflater, container: ViewGroup?, text: Int, button: Int, onClick: () -> Unit): View {
    // Both steps inflate this same layout and change only its text and button label.
    val binding = DataBindingUtil.inflate<FragmentDeleteAccountFirstStepBinding>(
        inflater, R.layout.fragment_delete_account_first_step, container, false,
    )
    // The title view is looked up by id and may be absent, in which case the text is skipped; the
    // button comes from the binding.
    binding.root.findViewById<TextView>(R.id.title_text)?.setText(text)
    binding.continueButton.setText(button)
    binding.continueButton.setOnClickListener { onClick() }
    return binding.root
}

/** The host's toolbar navigation button. */
internal fun androidx.fragment.app.Fragment.setNavigationListener(listener: View.OnClickListener?) {
    // Does nothing when the fragment has no activity or the activity has no view with id toolbar;
    // passing null removes the listener.
    activity?.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.setNavigationOnClickListener(listener)
}
