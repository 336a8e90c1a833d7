package ua.com.wl.utils

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Cancels [toast] and shows [message] in a new one, which it returns for the next call.
 */
fun showToast(toast: Toast?, context: Context, message: String?): Toast {
    toast?.cancel()
    return Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).apply { show() }
}

/**
 * Shows a spinner that the user cannot dismiss; the caller dismisses it.
 */
fun Context.showLoadingDialog(): AlertDialog {
    val spinner = FrameLayout(this).apply {
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        ))
    }
    return MaterialAlertDialogBuilder(this)
        .setView(spinner)
        .setCancelable(false)
        .show()
}

fun showProgressDialog(context: Context): AlertDialog = context.showLoadingDialog()

/**
 * A message dialog. A button is shown only when its text is set; each button closes the dialog
 * after its listener runs.
 */
fun Context.showMaterialDialog(
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    negativeListener: (() -> Unit)? = null,
    positiveListener: () -> Unit = {}
): AlertDialog = MaterialAlertDialogBuilder(this)
    .setTitle(title)
    .setMessage(message)
    .apply {
        if (positiveButtonText != null) setPositiveButton(positiveButtonText) { _, _ -> positiveListener() }
        if (negativeButtonText != null) setNegativeButton(negativeButtonText) { _, _ -> negativeListener?.invoke() }
    }
    .show()

/**
 * A message dialog whose callbacks receive the dialog. The positive button runs
 * [positiveCallback], or [neutralCallback] when there is none.
 */
fun Context.showMaterialDialog(
    title: String? = null,
    message: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    positiveCallback: ((DialogInterface) -> Unit)? = null,
    negativeCallback: ((DialogInterface) -> Unit)? = null,
    neutralCallback: ((DialogInterface) -> Unit)? = null
): AlertDialog = MaterialAlertDialogBuilder(this)
    .setTitle(title)
    .setMessage(message)
    .apply {
        if (positiveText != null) {
            setPositiveButton(positiveText) { dialog, _ -> (positiveCallback ?: neutralCallback)?.invoke(dialog) }
        }
        if (negativeText != null) setNegativeButton(negativeText) { dialog, _ -> negativeCallback?.invoke(dialog) }
    }
    .show()

@JvmName("showMaterialDialogFor")
fun showMaterialDialog(
    context: Context,
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    negativeListener: (() -> Unit)?,
    positiveListener: () -> Unit
): AlertDialog = context.showMaterialDialog(
    title = title,
    message = message,
    positiveButtonText = positiveText,
    negativeButtonText = negativeText,
    negativeListener = negativeListener,
    positiveListener = positiveListener
)

/**
 * A dialog whose body is the data-bound layout [layoutRes], filled by [headerCreator]. The
 * positive button, shown when [positiveTitle] is set, runs [okClickAction].
 */
fun <B : ViewDataBinding> showMaterialDialog(
    context: Context,
    @LayoutRes layoutRes: Int,
    negativeTitle: String? = null,
    positiveTitle: String? = null,
    headerCreator: (B) -> Unit,
    okClickAction: ((DialogInterface) -> Unit)? = null
): AlertDialog {
    val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(context), layoutRes, null, false)
    headerCreator(binding)
    binding.executePendingBindings()
    return MaterialAlertDialogBuilder(context)
        .setView(binding.root)
        .apply {
            if (negativeTitle != null) setNegativeButton(negativeTitle) { dialog, _ -> dialog.dismiss() }
            if (positiveTitle != null) setPositiveButton(positiveTitle) { dialog, _ -> okClickAction?.invoke(dialog) }
        }
        .show()
}
