/*
 * Builds the tree of an expression from its tokens in input order, by precedence from low to
 * high: ||, &&, comparisons, + -, * / %, then unary ! and -, literals, variables, calls and
 * bracketed expressions. A malformed expression throws with a message naming it.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ExpressionTreeBuilder {

  public static final String[][] LEVELS = {
      {"||"}, {"&&"}, {"==", "!=", ">", ">=", "<", "<="}, {"+", "-"}, {"*", "/", "%"}
  };

  public final List<ExpressionNode> tokens;
  public final String exp;
  public final int position;
  public int index;

  public ExpressionTreeBuilder(List<ExpressionNode> tokens, String exp, int position) {
    this.tokens = tokens;
    this.exp = exp;
    this.position = position;
  }

  public static ExpressionNode build(List<ExpressionNode> tokens, String exp, int position) {
    ExpressionTreeBuilder builder = new ExpressionTreeBuilder(tokens, exp, position);
    ExpressionNode root = builder.parseLevel(0);
    if (builder.index < tokens.size()) {
      throw builder.error("多余的符号 " + tokens.get(builder.index).text);
    }
    return root;
  }

  public ExpressionNode parseLevel(int level) {
    if (level == LEVELS.length) {
      return parseUnary();
    }
    ExpressionNode left = parseLevel(level + 1);
    while (index < tokens.size() && tokens.get(index).kind == ExpressionNode.OPERATOR
        && Arrays.asList(LEVELS[level]).contains(tokens.get(index).text)) {
      ExpressionNode operator = tokens.get(index++);
      operator.operands.add(left);
      operator.operands.add(parseLevel(level + 1));
      left = operator;
    }
    return left;
  }

  public ExpressionNode parseUnary() {
    if (index >= tokens.size()) {
      throw error("缺少操作数");
    }
    ExpressionNode token = tokens.get(index++);
    if (token.kind == ExpressionNode.OPERATOR && ("!".equals(token.text) || "-".equals(token.text))) {
      token.operands.add(parseUnary());
      return token;
    }
    if (token.kind == ExpressionNode.BRACKET && "(".equals(token.text)) {
      ExpressionNode inner = parseLevel(0);
      if (index >= tokens.size() || !")".equals(tokens.get(index).text)) {
        throw error("括号不匹配");
      }
      index++;
      return inner;
    }
    if (token.kind == ExpressionNode.OPERATOR || token.kind == ExpressionNode.BRACKET) {
      throw error("缺少操作数");
    }
    return token;
  }

  public IllegalArgumentException error(String reason) {
    return new IllegalArgumentException(reason + "，表达式: " + exp + "，位置: " + position);
  }
}
