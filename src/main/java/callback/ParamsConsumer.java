/*
 * Single-method callback that receives a map of string keys to string values.
 */
package callback;

import java.util.Map;

public interface ParamsConsumer {

    void accept(Map<String, String> params);


}
