package ua.com.wl.presentation.screens

/**
 * Loading state of a paged list screen.
 */
sealed class PagingUiState {

    val state: PagingUiState
        get() = this

    val isError: Boolean
        get() = this is Failure

    /**
     * Loaded with nothing to show, so the list's skeleton (empty stub) stays visible.
     */
    val isEmpty: Boolean
        get() = this is Loaded && skeletonVisible

    fun isLoaded(): Boolean = this is Loaded

    data object NONE : PagingUiState()

    data class Loading(val isInitialLoad: Boolean) : PagingUiState()

    data class Loaded(val skeletonVisible: Boolean, val isInitialLoad: Boolean) : PagingUiState()

    data class Failure(val cause: Throwable?) : PagingUiState()
}
