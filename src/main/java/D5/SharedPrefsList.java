package D5;

/** Opaque carrier handed from the presenter's binder to its dialogs. */
public class SharedPrefsList {
}
