/*
 * Empty options class with one shared default instance.
 */
package signin;

// Sign-in options.
public class SignInConfig {
    public static final SignInConfig DEFAULT = new SignInConfig();
}
