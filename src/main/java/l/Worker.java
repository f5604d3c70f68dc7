package l;

/** Worker thread (no caller builds it). */
public class Worker extends Thread {
}
