package q1;

// Completion listener of an unregistration task (nothing to do).
public class a_2 {
}
