package U3;

import org.json.JSONObject;

/** Template provider. */
public interface a_2 {
    S3.b_2 get(String key);

    S3.b_2 o(String key, JSONObject json);
}
