// Obfuscated name of CommonObserver; it only hands on.
package unnamed;

public abstract class Qm<T> extends CommonObserver<T> {
    public Qm() {
    }

    public Qm(wm<?> control) {
        super(control);
    }
}
