package encoding;

import java.io.IOException;

/** Receives a single encoded value. */
public interface ShareListener {
    ShareListener addString(String value) throws IOException;

    ShareListener addBoolean(boolean value) throws IOException;
}
