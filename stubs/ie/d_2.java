// Stand-in: minified name of RxJava 2's CompletableSource: b = subscribe.
package ie;

public interface d_2 {

    void b(c_2 observer);
}
