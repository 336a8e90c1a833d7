package ua.com.wl.archetype.core.android.view.fragment.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Common supertype of the app's bottom sheets. onCreateDialog comes from
 * BottomSheetDialogFragment, so the dialog is a BottomSheetDialog.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
