package textsettings;

// Listener of the text settings panel.
public interface TextSettingsListener {
}
