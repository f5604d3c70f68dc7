package res;

// Same lookup as resources.ResourceDrawables.
public class ResourceDrawables extends resources.ResourceDrawables {
}
