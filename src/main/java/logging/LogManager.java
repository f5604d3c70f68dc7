/*
 * One eager instance; getConfig always returns the same Config, whose volatile flag makes a write
 * visible to reading threads.
 */
package logging;

/** The debug logger's switch: DebugSwitchListener writes getConfig().enabled. */
public final class LogManager {
    public static final LogManager instance = new LogManager();
    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public volatile boolean enabled;
    }
}
