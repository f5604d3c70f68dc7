/*
 * Provides templates by key; getOrThrow also takes the source JSON.
 */
package U3;

import org.json.JSONObject;

/** Template provider. */
public interface TemplateProvider {
    S3.JsonTemplate get(String key);

    S3.JsonTemplate getOrThrow(String key, JSONObject json);
}
