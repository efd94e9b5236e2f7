/*
 * List of jsoup elements that deep-copies its elements on clone() and prints as each element's
 * outer HTML, one element per line.
 */
package markup.tree;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.internal.StringUtil;

import java.util.ArrayList;

public class ElementList extends ArrayList<Element>{


    public ElementList() {
        super();
    }

    public ElementList(int size) {
        super(size);
    }

    @Override
    public ElementList clone(){
        final ElementList clone = new ElementList(size());
        // Each element is cloned as well, so edits to the copy leave the original trees untouched.
        for (Element e : this) clone.add(e.clone());
        return clone;
    }

    public String serialize(){
        StringBuilder sb = StringUtil.borrowBuilder();
        for (Node node : this) {
            // A newline is added only once the builder already holds text. For example, [<p>a</p>,
            // <b>b</b>] gives "<p>a</p>\n<b>b</b>", and an empty list gives "".
            if (sb.length() != 0) sb.append("\n");
            sb.append(node.outerHtml());
        }
        return StringUtil.releaseBuilder(sb);
    }

    @Override
    public String toString(){
        return serialize();
    }
}
