package viewbinding;

// Same id lookup as views.ViewFinder.
public class ViewFinder extends views.ViewFinder {
}
