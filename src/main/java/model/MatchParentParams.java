package model;

// Parameters of a match_parent size.
public class MatchParentParams {
}
