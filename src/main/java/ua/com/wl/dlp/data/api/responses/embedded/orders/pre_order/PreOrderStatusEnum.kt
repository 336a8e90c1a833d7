/*
 * Lists the states a pre-order's status field can hold.
 */
package ua.com.wl.dlp.data.api.responses.embedded.orders.pre_order

enum class PreOrderStatusEnum {
    NEW,
    CONFIRMED,
    REJECTED,
    CLOSED,
}
