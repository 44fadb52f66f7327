/*
 * An opening or closing bracket.
 */
package unnamed;

import java.util.Deque;

public final class BracketTokenRule implements TokenRule {

  @Override
  public int tryParse(String exp, int offset, Deque<ExpressionNode> stack, TokenParser next) {
    char c = exp.charAt(offset);
    if (c == '(' || c == ')') {
      stack.push(ExpressionNode.token(ExpressionNode.BRACKET, String.valueOf(c)));
      return offset + 1;
    }
    return next.parse(exp, offset, stack);
  }
}
