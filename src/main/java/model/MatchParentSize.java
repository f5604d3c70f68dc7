package model;

// match_parent size.
public class MatchParentSize extends SizeSpec {
}
