// Stand-in: minified name of AndroidX ViewBinding's ViewBinding interface (getRoot).
package c1;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
