package ua.com.wl.dlp.domain.pagination.remote_mediators

/**
 * How long a cached list stays fresh: within lifetimeMillis of its last refresh, a remote mediator
 * skips the initial refresh and pages from the database.
 */
data class CacheConfig(val lifetimeMillis: Long)
