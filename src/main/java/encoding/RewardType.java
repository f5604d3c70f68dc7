package encoding;

import java.io.IOException;

/** Receives the fields of an encoded object. */
public interface RewardType {
    RewardType addObject(HostHolder field, Object value) throws IOException;

    RewardType addLong(HostHolder field, long value) throws IOException;
}
