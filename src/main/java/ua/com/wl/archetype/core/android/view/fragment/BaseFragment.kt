package ua.com.wl.archetype.core.android.view.fragment

import androidx.fragment.app.Fragment

/**
 * Common supertype of the app's plain (non-Compose) fragments.
 */
abstract class BaseFragment : Fragment()
