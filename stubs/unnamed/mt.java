// Stand-in for the image library's transition; none is ever given.
package unnamed;

public interface mt<R> {
}
