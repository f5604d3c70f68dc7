package R3;

/** Tab selection listener. */
public interface i_2 {
    void e(m_2 tab);

    void k(m_2 tab);
}
