/*
 * Actions are looked up by ordinal, so inserting or reordering constants changes which action a
 * stored ordinal runs. NONE sits at ordinal 0.
 */
package ads;

/** Action waiting behind the interstitial; HostHolder.reload runs it by ordinal. */
public enum PanelAction {
    NONE,
    UNLOCK_FULLSCREEN,
    OPEN_EXPORT,
    OPEN_SKIN_EDITOR,
    OPEN_PAPER,
    OPEN_FULLSCREEN,
    START,
    OPEN_MAP_LIST,
    START_PAPER
}
