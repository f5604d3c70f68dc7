package m2;

// Factory object of the emoji/font configuration (no members used).
public class f {
}
