package ua.com.wl.dlp.domain.interactors.impl.assistants

/** Where a page of offers is stored and which index table keeps their order. */
enum class OffersDestination {
    IN_MEMORY,
    RUBRIC,
    SEARCH,
    PROMOS,
    NOVELTIES,
    FAVOURITES,
}
