// Obfuscated name of BaseActivity; it only hands on.
package unnamed;

public abstract class xm extends BaseActivity {
}
