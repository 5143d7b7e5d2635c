/*
 * Unchecked exception type with the four standard constructor forms, taking an optional message
 * and an optional cause.
 */
package unnamed;

public final class ConfigurationException extends RuntimeException {
    public ConfigurationException() {
    }

    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(Throwable cause) {
        super(cause);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
