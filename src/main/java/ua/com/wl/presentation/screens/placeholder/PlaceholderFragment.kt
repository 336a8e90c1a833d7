/*
 * Builds a plain TextView at creation time from the current destination's label and the fragment's
 * arguments.
 */
package ua.com.wl.presentation.screens.placeholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Stands for every destination whose screen is not in this program: shows its name and arguments. */
class PlaceholderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A destination without a label shows "?".
        val name = findNavController().currentDestination?.label ?: "?"
        // Keys are sorted so the text is stable; arguments b=x and a=1 read "a=1, b=x", and with
        // no arguments the text is only the name.
        val args = arguments?.let { bundle -> bundle.keySet().sorted().joinToString { "$it=${bundle.get(it)}" } }.orEmpty()
        return TextView(inflater.context).apply {
            text = if (args.isEmpty()) "$name" else "$name ($args)"
            textSize = 20f
            setPadding(48, 48, 48, 48)
        }
    }
}
