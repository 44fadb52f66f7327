/*
 * A node of a parsed expression: a literal, a variable path, an operator with its operands or a
 * function call with its arguments. Bracket nodes exist only between tokenizing and building the
 * tree. Integral numbers compute as Long, other numbers as Double.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class ExpressionNode {

  public static final int LITERAL = 0;
  public static final int VARIABLE = 1;
  public static final int OPERATOR = 2;
  public static final int BRACKET = 3;
  public static final int FUNCTION = 4;

  public final int kind;
  public final String text;
  public final Object value;
  public final List<ExpressionNode> operands = new ArrayList<>();

  public ExpressionNode(int kind, String text, Object value) {
    this.kind = kind;
    this.text = text;
    this.value = value;
  }

  public static ExpressionNode literal(Object value) {
    return new ExpressionNode(LITERAL, String.valueOf(value), value);
  }

  public static ExpressionNode variable(String path) {
    return new ExpressionNode(VARIABLE, path, null);
  }

  public static ExpressionNode token(int kind, String text) {
    return new ExpressionNode(kind, text, null);
  }

  public static ExpressionNode function(String name, List<ExpressionNode> args) {
    ExpressionNode node = new ExpressionNode(FUNCTION, name, null);
    node.operands.addAll(args);
    return node;
  }

  public Object evaluate(Map<String, JSONObject> data) {
    switch (kind) {
      case LITERAL:
        return value;
      case VARIABLE:
        return read(data);
      case FUNCTION:
        // max 和 min 返回参数中最大或最小的数
        Number result = null;
        for (ExpressionNode arg : operands) {
          Number n = (Number) arg.evaluate(data);
          if (result == null || ("max".equals(text) ? compare(n, result) > 0 : compare(n, result) < 0)) {
            result = n;
          }
        }
        return result;
      case OPERATOR:
        return operate(data);
      default:
        throw new IllegalStateException("cannot evaluate " + text);
    }
  }

  /** The first part of the path names a source in the map, else the path reads the default_key source. */
  public Object read(Map<String, JSONObject> data) {
    String[] parts = text.split("\\.");
    int first = data.containsKey(parts[0]) ? 1 : 0;
    Object current = first == 1 ? data.get(parts[0]) : data.get("default_key");
    for (int i = first; i < parts.length; i++) {
      if (!(current instanceof JSONObject)) {
        return null;
      }
      current = ((JSONObject) current).opt(parts[i]);
    }
    return current == JSONObject.NULL ? null : current;
  }

  public Object operate(Map<String, JSONObject> data) {
    Object left = operands.get(0).evaluate(data);
    if (operands.size() == 1) {
      if ("!".equals(text)) {
        return !truth(left);
      }
      return isIntegral(left) ? (Object) (-((Number) left).longValue()) : (Object) (-((Number) left).doubleValue());
    }
    // && 和 || 短路求值
    if ("&&".equals(text)) {
      return truth(left) && truth(operands.get(1).evaluate(data));
    }
    if ("||".equals(text)) {
      return truth(left) || truth(operands.get(1).evaluate(data));
    }
    Object right = operands.get(1).evaluate(data);
    switch (text) {
      case "==":
        return equal(left, right);
      case "!=":
        return !equal(left, right);
      case ">":
        return compare(left, right) > 0;
      case ">=":
        return compare(left, right) >= 0;
      case "<":
        return compare(left, right) < 0;
      case "<=":
        return compare(left, right) <= 0;
      case "+":
        if (left instanceof String || right instanceof String) {
          return String.valueOf(left) + right;
        }
        break;
      default:
        break;
    }
    Number a = (Number) left;
    Number b = (Number) right;
    if (isIntegral(a) && isIntegral(b)) {
      long x = a.longValue();
      long y = b.longValue();
      switch (text) {
        case "+": return x + y;
        case "-": return x - y;
        case "*": return x * y;
        case "/": return x / y;
        default: return x % y;
      }
    }
    double x = a.doubleValue();
    double y = b.doubleValue();
    switch (text) {
      case "+": return x + y;
      case "-": return x - y;
      case "*": return x * y;
      case "/": return x / y;
      default: return x % y;
    }
  }

  public static boolean isIntegral(Object value) {
    return value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
  }

  public static boolean truth(Object value) {
    return value instanceof Boolean ? (Boolean) value : value != null;
  }

  public static boolean equal(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) {
      return compare(a, b) == 0;
    }
    return Objects.equals(a, b);
  }

  @SuppressWarnings("unchecked")
  public static int compare(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) {
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
    return ((Comparable<Object>) a).compareTo(b);
  }
}
