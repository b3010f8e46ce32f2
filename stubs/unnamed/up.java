// Stand-in for the image library's cache options.
package unnamed;

public class up {
    public static final up a = new up();
}
