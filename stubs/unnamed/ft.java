// Stand-in for the image library's target: gets the loaded resource.
package unnamed;

public abstract class ft<T> {
    public abstract void onResourceReady(T resource, mt<? super T> transition);
}
