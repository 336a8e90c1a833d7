/*
 * Shows the promotions filter as a bottom-sheet dialog. Its content is a Compose screen that
 * receives the filter from navigation arguments plus the nav controller. The view is a bare
 * ComposeView, and its content is set only once the view exists. When dragExpand is on, any drag
 * forces the sheet fully expanded. Dismissing the dialog in any way pops the navigation back
 * stack.
 */
package ua.com.wl.presentation.screens.promotions.filter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.uployal.galickasvigina.R
import ua.com.wl.archetype.core.android.view.fragment.dialog.BaseBottomSheetDialogFragment

class PromotionsFilterFragment : BaseBottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared so the fragment keeps no
     * reference to a destroyed view.
     */
    private var composeView: ComposeView? = null

    private val args by navArgs<PromotionsFilterFragmentArgs>()

    /**
     * Constant flag that gates the drag-to-expand callback registered in onViewCreated.
     */
    private val expandOnDrag: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        composeView = ComposeView(requireContext())
        return composeView as ComposeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        composeView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applies the custom enter and exit animation to the dialog window.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
        composeView?.setContent {
            PromotionsFilterScreen(args.filter, findNavController())
        }
        if (dialog is BottomSheetDialog && expandOnDrag) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.behavior
                .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            // As soon as dragging starts, the sheet is switched to expanded, so a
                            // drag ends in the expanded state rather than in another state.
                            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) { }

                })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested before the dialog's content is set, since Android accepts window features only
        // before that point.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Whether the dialog closes by back press, an outside tap, or code, this destination is
        // also removed from the navigation stack.
        findNavController().popBackStack()
    }
}
