package ua.com.wl.dlp.data.db.entities.embedded.booking;

/**
 * Booking status as the server writes it. A Java enum, so Kotlin reads it both as value and
 * getValue().
 */
public enum BookingStatus {
    REJECTED_BY_CONSUMER("REJECTED_BY_CONSUMER"),
    CANCELLED_BY_CONSUMER("CANCELLED_BY_CONSUMER"),
    CLOSED("CLOSED");

    private final String value;

    BookingStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
