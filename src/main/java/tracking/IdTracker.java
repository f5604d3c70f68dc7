/*
 * Collects div ids in a HashSet, so an id tracked again is stored only once and insertion order is
 * not kept.
 */
package tracking;

import java.util.HashSet;
import java.util.Set;

// Ids of the divs bound so far.
public class IdTracker {
    public final Set<String> ids = new HashSet<>();

    public void track(Object context, String id) {
        ids.add(id);
    }
}
