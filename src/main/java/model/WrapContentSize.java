package model;

// wrap_content size.
public class WrapContentSize extends SizeSpec {
}
