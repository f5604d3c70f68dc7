package R3;

/** A tab; b is its position. */
public class m_2 {
    public int b;
}
