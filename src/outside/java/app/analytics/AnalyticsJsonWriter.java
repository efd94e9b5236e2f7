/*
 * Writes objects to an output stream using one mapper that is configured once in the constructor
 * and reused by every write call.
 */
package app.analytics;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

import l3.e_2;
import l3.n0_2;
import l3.p_2;

import t3.h_2;
import t3.o_2;
import t3.q_2;
import t3.x_2;

public class AnalyticsJsonWriter {

    private final q_2 mapper;

    public AnalyticsJsonWriter() {
        mapper = new q_2();
        // This setting is turned on separately, before the chain that switches off failure on
        // unknown properties and on empty beans.
        mapper.p(h_2.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE);
        // Auto-detection is off and visibility is NONE, so only explicitly annotated properties are written.
        mapper.r(new z3.x_2())
                .h(h_2.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .i(o_2.AUTO_DETECT_CREATORS, false)
                .i(o_2.AUTO_DETECT_FIELDS, false)
                .i(o_2.AUTO_DETECT_GETTERS, false)
                .i(o_2.AUTO_DETECT_IS_GETTERS, false)
                .i(o_2.AUTO_DETECT_SETTERS, false)
                .i(o_2.USE_GETTERS_AS_SETTERS, false)
                .k(x_2.FAIL_ON_EMPTY_BEANS, false)
                .u(p_2.a_2.NON_NULL)
                .v(n0_2.FIELD, e_2.c_2.NONE)
                .v(n0_2.GETTER, e_2.c_2.NONE)
                .v(n0_2.IS_GETTER, e_2.c_2.NONE);
    }

    public void write(OutputStream stream, Object value) {
        try {
            mapper.w(stream, value);
        } catch (IOException e) {
            // The IOException is logged with a fixed message and not rethrown, so write returns
            // normally whether or not serialization succeeded.
            Log.e("JacksonParserAnalytics", "Can't serialize value");
        }
    }
}
