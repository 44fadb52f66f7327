/*
 * Turns an expression string into a tree of ExpressionNode and evaluates it against JSON data.
 * Tokenizing runs a chain of token rules from the current position, and the rules push nodes onto
 * a shared deque. The nodes are then put back in input order and handed to ExpressionTreeBuilder,
 * which forms root. Parsing happens in the constructor, so a built instance always has a root and
 * can be evaluated many times.
 */
package unnamed;

import com.bytedance.adsdk.a.a.ExpressionParseException;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 表达式解析类
 **/

public class ExpressionParser {

    /**
     * Shared rule chain, built once in the static block and used by parse; its links are space,
     * string, number, variable, operator, bracket and function rules, then ChainEnd.
     */
    public static final TokenParser parser;
    public final TokenParser tokenParser;
    /**
     * Working deque used only during tokenizing; it is set to null once the tree is built.
     */
    public Deque<ExpressionNode> stack = new LinkedList<>();
    public ExpressionNode root;

    public String exp;

    /**
     * 实例化指定表达式解析类对象
     *
     * @param exp         待解析的表达式，为{@link String}类型。
     * @param tokenParser 解析流程的起始解析类{@link TokenParser}接口的实现类。
     */
    public ExpressionParser(String exp, TokenParser tokenParser) {
        this.tokenParser = tokenParser;
        this.exp = exp;

        // Any failure during parsing is rethrown, wrapped together with the expression text.
        try {
            parseExpression();
        } catch (Exception e) {
            // 包装原始错误
            throw new ExpressionParseException(exp, e);
        }
    }


    /**
     * 将表达式 {@code String expression} 解析为 {@link  ExpressionParser} 实例。
     *
     * @param expression 待解析的表达式
     * @return 返回解析后的实例{@link ExpressionParser}
     */
    public static ExpressionParser parse(String expression) {
        return new ExpressionParser(expression, parser);
    }

    /**
     * 求值表达式
     *
     * @param jsonObjectMap 求值所用的数据源
     * @param <T>           返回值类型
     * @return 表达式的值，类型不符时可能在转换时出错
     */
    public <T> T evaluate(Map<String, JSONObject> jsonObjectMap) {
        // The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
        // caller assigns the result.
        return (T) root.evaluate(jsonObjectMap);
    }

    /**
     * 求值表达式，数据源以 default_key 为键
     *
     * @param targetValueSource 求值所用的数据源
     * @param <T>               返回值类型
     * @return 表达式的值，类型不符时可能在转换时出错
     */
    public <T> T evaluate(JSONObject targetValueSource) {
        Map<String, JSONObject> jsonObjectMap = new HashMap<>();
        // A single source is stored under "default_key".
        jsonObjectMap.put("default_key", targetValueSource);
        return evaluate(jsonObjectMap);
    }

    public final void parseExpression() {
        int position = 0;
        int length = exp.length();
        while (position < length) {
            int nextPosition = tokenParser.parse(exp, position, stack);
            // A call that consumes nothing means no rule matched, because ChainEnd returns the
            // position unchanged; the error message shows the text up to that point.
            if (nextPosition == position) {
                throw new IllegalArgumentException(
                        "无法识别的表达式，解析过程预见无法识别的字符:" + exp.substring(0, position));
            }
            position = nextPosition;
        }

        List<ExpressionNode> list = new ArrayList<>();
        // Nodes are taken from the head and inserted at index 0, so the first one taken ends last:
        // a deque holding C, B, A from the head becomes the list A, B, C.
        ExpressionNode node = stack.pollFirst();
        // 栈中的元素是倒序的，反转为正序
        while (node != null) {
            list.add(0, node);
            node = stack.pollFirst();
        }

        // 解析TOKEN为嵌套规则运算
        root = ExpressionTreeBuilder.build(list, exp, position);
        // Releases the working deque; parseExpression must not run again on this instance.
        stack = null;
    }

    static {
        // 按顺序串联各个TOKEN解析规则，最后以ChainEnd结尾
        parser = new ChainLink(
                new SpaceTokenRule(), new ChainLink(
                new StringTokenRule(), new ChainLink(
                new NumberTokenRule(), new ChainLink(
                new VariableTokenRule(), new ChainLink(
                new OperatorTokenRule(), new ChainLink(
                new BracketTokenRule(), new ChainLink(
                new FunctionTokenRule(), new ChainEnd()))))))
        );
    }
}
