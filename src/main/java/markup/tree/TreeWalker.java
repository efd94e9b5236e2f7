/*
 * Walks a node and all its descendants depth-first without recursion, calling enter before a
 * node's children and exit after them; a null start node produces no calls.
 */
package markup.tree;

import org.jsoup.nodes.Node;

public class TreeWalker {

    public static void walk(NodeVisitor peek, Node ip) {
        Node curnode = ip;
        int doff = 0;

        recursionLoop:
        while (curnode != null) {

            peek.enter(curnode, doff);

            // first, see if we can iterate downwards
            if (curnode.childNodeSize() > 0) {
                curnode = curnode.childNode(0);
                doff++;
                continue;
            }

            // no children -- rewind
            while (curnode.nextSibling() == null && doff > 0) {
                peek.exit(curnode, doff);
                curnode = curnode.parent();
                doff--;
            }

            peek.exit(curnode, doff);

            if (curnode == ip) break recursionLoop;

            curnode = curnode.nextSibling();
        }


    }
}
