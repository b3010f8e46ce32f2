// Stand-in for the lifecycle events that BaseActivity hands to rxlifecycle (obfuscated twin: XC).
package unnamed;

public enum ActivityEvent {
    CREATE, DESTROY
}
