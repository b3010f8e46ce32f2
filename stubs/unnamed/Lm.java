// Obfuscated name of ProgressObserver; it only hands on.
package unnamed;

public abstract class Lm<T> extends ProgressObserver<T> {
    public Lm() {
    }

    public Lm(String message) {
        super(message);
    }
}
