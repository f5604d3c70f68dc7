// Stand-in for a minified holder merged into androidx.appcompat.widget (dead code only): an error-observer connection.
package androidx.appcompat.widget;

public class CollectorConnection {
    public Object registration;
    public Object collectors;
    public Object observer;
}
