/*
 * Checks that ExpressionParser turns expression strings into evaluators over JSON data. The tests
 * cover arithmetic with precedence and brackets, comparisons and logic, nested function calls,
 * dotted paths into one or several sources, and parse errors. Whole-number results come back as
 * Long, and division involving a double gives a Double.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.adsdk.a.a.ExpressionParseException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    private static Object eval(String exp, String json) throws Exception {
        // A dotted path such as a.b reads nested keys of the single JSONObject.
        return ExpressionParser.parse(exp).evaluate(new JSONObject(json));
    }

    private static String parseError(String exp) {
        try {
            ExpressionParser.parse(exp);
        } catch (ExpressionParseException e) {
            // The wrapping exception's message must contain the whole expression, while the detail
            // returned here comes from its cause.
            assertTrue(e.getMessage().contains(exp));
            return e.getCause().getMessage();
        }
        fail("no error for " + exp);
        return null;
    }

    @Test
    public void arithmeticFollowsPrecedenceAndBrackets() throws Exception {
        assertEquals(18L, eval("(a.b + 2) * 3", "{\"a\":{\"b\":4}}"));
        assertEquals(10L, eval("a.b + 2 * 3", "{\"a\":{\"b\":4}}"));
        // 7 % 4 is 3 and 8 / 2 is 4, so 3 - 4 gives -1 as a Long.
        assertEquals(-1L, eval("7 % 4 - 8 / 2", "{}"));
        assertEquals(2.5, eval("price / 2", "{\"price\":5.0}"));
        assertEquals(-6L, eval("-2 * 3", "{}"));
    }

    @Test
    public void comparisonsAndLogicGiveBooleans() throws Exception {
        String data = "{\"user\":{\"name\":\"ann\",\"age\":20,\"vip\":false}}";
        assertEquals(true, eval("user.name == 'ann' && user.age >= 18", data));
        assertEquals(false, eval("user.name != \"ann\" || user.vip", data));
        assertEquals(true, eval("!user.vip && user.age < 21.5", data));
        assertEquals(true, eval("user.name + '!' == 'ann!'", data));
        // Two missing paths compare equal, and a path continuing through a string value gives null
        // rather than an error.
        assertEquals(true, eval("user.missing == user.other", data));
        assertNull(eval("user.name.first", data));
    }

    @Test
    public void functionsTakeExpressionArguments() throws Exception {
        assertEquals(9L, eval("max(a, 3 * 3, min(1, 2))", "{\"a\":4}"));
        assertEquals(1L, eval("min(max(1, 0), 5) ", "{}"));
    }

    @Test
    public void aPathReadsTheSourceItsFirstPartNames() throws Exception {
        Map<String, JSONObject> sources = new HashMap<>();
        sources.put("default_key", new JSONObject("{\"ad\":{\"title\":\"default\"}}"));
        sources.put("ad", new JSONObject("{\"title\":\"named\"}"));
        sources.put("app", new JSONObject("{\"version\":3}"));
        // With a map of sources, the first path part selects the source: ad.title reads title from
        // the "ad" source, not from ad inside default_key, and an unknown first part gives null.
        assertEquals("named", ExpressionParser.parse("ad.title").evaluate(sources));
        assertEquals(true, ExpressionParser.parse("app.version > 2").evaluate(sources));
        assertNull(ExpressionParser.parse("other.title").evaluate(sources));
    }

    @Test
    public void malformedExpressionsThrowTheWrappedException() {
        // For an unexpected character, the cause message ends with the text read before it, here
        // "a + ".
        assertTrue(parseError("a + #b").endsWith(":a + "));
        assertTrue(parseError("'open").endsWith(":"));
        assertTrue(parseError("(a + 1").contains("(a + 1"));
        assertTrue(parseError("a + 1)").contains("a + 1)"));
        assertTrue(parseError("a *").contains("a *"));
        assertTrue(parseError("max(1, ?)").contains("?"));
    }
}
