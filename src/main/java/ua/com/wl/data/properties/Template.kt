package ua.com.wl.data.properties

/**
 * The kind of business the app is built for: cafés and restaurants, or shops.
 */
enum class Template {
    HORECA,
    RETAIL
}
