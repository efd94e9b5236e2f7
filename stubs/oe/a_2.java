// Stand-in: minified name of RxJava 2's functions.Action (a SAM type, run).
package oe;

public interface a_2 extends io.reactivex.functions.Action {
}
