/*
 * Hosts the signed-in screens around a NavHostFragment, a toolbar and a bottom navigation bar.
 * onCreate first checks for a saved token; if there is none, it forwards the intent to
 * AuthActivity and finishes before any view is set. Otherwise it binds the view model, wires
 * bottom-bar selection to the nav controller, restyles the toolbar whenever a destination's view
 * is created, and publishes the controller through liveNavController. Push intents, both the
 * launching one and later ones from onNewIntent, are routed once that controller is available.
 */
package ua.com.wl.presentation.screens.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.uployal.galickasvigina.R
import javax.inject.Inject
import ua.com.wl.App
import ua.com.wl.core.extensions.android.getDrawableCompat
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.databinding.ActivityMainBinding
import ua.com.wl.dlp.domain.interactors.impl.AuthInteractorImpl
import ua.com.wl.presentation.Navigable
import ua.com.wl.presentation.Navigabless
import ua.com.wl.presentation.Toolbar
import ua.com.wl.presentation.Toolbared
import ua.com.wl.presentation.screens.auth.AuthActivity

/**
 * The main screens, for a signed-in consumer; without a session it hands over to [AuthActivity].
 * A push opens it with [EXTRA_NOTIFICATION_TYPE] and [EXTRA_CLICK_ACTION] among its extras.
 */
class MainActivity : AppCompatActivity(), Navigable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: AppPreferences

    /**
     * Set once in onCreate; routePush observes it, so a push action runs only once a controller
     * exists.
     */
    val liveNavController = MutableLiveData<NavController>()

    lateinit var binding: ActivityMainBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).component.inject(this)
        super.onCreate(savedInstanceState)
        // Only an absent token sends the user to sign in; the token's value is not checked here.
        if (preferences.preferences.getString(AuthInteractorImpl.KEY_TOKEN, null) == null) {
            // The opening link (an invite, a shop) and extras go on to the auth screens.
            startActivity(Intent(this, AuthActivity::class.java).setData(intent.data).putExtras(intent))
            // finish and return stop setup, so binding and everything after it stay unset in this
            // instance.
            finish()
            return
        }
        val viewModel = ViewModelProvider(this, viewModelFactory)[MainActivityVM::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.setVariable(ActivityMainBinding.VIEW_MODEL, viewModel)
        binding.lifecycleOwner = this

        val navHost = supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // Returning true selects the item. Reselecting the current destination is accepted without
        // navigating, and an id the controller cannot navigate to is caught and leaves the
        // selection unchanged.
        binding.navigationView.setOnItemSelectedListener { item ->
            item.itemId == navController.currentDestination?.id || runCatching { navController.navigate(item.itemId) }.isSuccess
        }
        // Fires for each destination fragment's view; false means fragments nested inside those
        // are not reported.
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = showChrome(f)
        }, false)
        liveNavController.value = navController

        lifecycle.addObserver(viewModel)
        val observer = MainEventObserver(this)
        // One observer handles both event types, bound to this activity's lifecycle.
        viewModel.liveBus.observe(this, MainEvent.RequireCity::class, observer)
        viewModel.liveBus.observe(this, MainEvent.RequireShop::class, observer)
        // The launching intent may carry a push as well as a later one.
        routePush(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        routePush(intent)
    }

    private fun routePush(intent: Intent) {
        // Intents without extras or without a notification type are ignored; the click action may
        // be null.
        val extras = intent.extras ?: return
        val type = extras.getString(EXTRA_NOTIFICATION_TYPE) ?: return
        // Each routed intent adds a new observer, and LiveData hands it the current controller as
        // soon as the activity is at least started.
        liveNavController.observe(this, Observer(routeAction(type, extras, extras.getString(EXTRA_CLICK_ACTION), liveNavController, this)))
    }

    /** The toolbar a [Toolbared] fragment asks for; no bottom bar under a [Navigabless] one. */
    private fun showChrome(fragment: Fragment) {
        // A fragment that is not Toolbared gets an empty toolbar, with no title, logo, icon or
        // menu.
        val content = (fragment as? Toolbared)?.toolbarContent
        with(binding.toolbar) {
            // Only titles given as a resource id are shown; any other title kind leaves the title
            // null.
            title = (content?.title as? Toolbar.Title.Id)?.let { getString(it.id) }
            logo = content?.logo?.invoke()?.let { getDrawableCompat(it) }
            navigationIcon = content?.navigationIcon?.invoke()?.let { getDrawableCompat(it) }
            // The previous destination's menu is cleared before the new one is inflated, so items
            // do not pile up.
            menu.clear()
            content?.menu?.invoke()?.let { inflateMenu(it) }
            // Clicks return false when the fragment has no handler, leaving the event unhandled.
            setOnMenuItemClickListener { content?.onMenuItemClick?.invoke(it) ?: false }
        }
        // The bottom bar is hidden for Navigabless fragments and shown again for any other
        // fragment.
        binding.navigationCoordinator.isVisible = fragment !is Navigabless
    }

    companion object {
        /**
         * Extra keys read by routePush; without the type extra an intent is not routed.
         */
        const val EXTRA_NOTIFICATION_TYPE = "notification_type"
        const val EXTRA_CLICK_ACTION = "click_action"
    }
}
