/*
 * Callbacks invoked as a walk enters and leaves each node, along with its depth.
 */
package markup.tree;

import org.jsoup.nodes.Node;

public interface NodeVisitor {
    void enter(Node node, int depth);

    void exit(Node node, int depth);
}
