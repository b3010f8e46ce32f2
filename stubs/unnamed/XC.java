// Obfuscated name of ActivityEvent; it only hands on.
package unnamed;

public final class XC {
    public static final ActivityEvent DESTROY = ActivityEvent.DESTROY;
}
