package p1;

// Client settings of an API client.
public class ClientSettings {
}
