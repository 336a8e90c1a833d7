package ua.com.wl.core.di.dagger

/**
 * Marks a fragment whose @Inject fields are filled when it attaches, through the application's
 * [FragmentInjector].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Injectable
