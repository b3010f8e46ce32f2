// Obfuscated name of ToastUtils; it only hands on.
package unnamed;

public class ln {
    public static void a(String message) {
        ToastUtils.show(message);
    }
}
