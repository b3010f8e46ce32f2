// Stand-in for an option of the image library that RequestBuilder.a takes; its use doesn't show which.
package unnamed;

public class up {
    public static final up a = new up();
}
