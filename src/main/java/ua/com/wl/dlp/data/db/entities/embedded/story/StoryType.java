package ua.com.wl.dlp.data.db.entities.embedded.story;

/**
 * Kind of a story. A Java enum, so Kotlin reads it both as value and getValue().
 */
public enum StoryType {
    NEW_RANK("NEW_RANK"),
    YOUR_FRIEND_IS_WITH_YOU("YOUR_FRIEND_IS_WITH_YOU"),
    WELCOME_TO_APP("WELCOME_TO_APP");

    private final String value;

    StoryType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
