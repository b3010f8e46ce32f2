// Obfuscated name of DebouncingOnClickListener; it only hands on.
package unnamed;

public abstract class Kk extends DebouncingOnClickListener {
}
