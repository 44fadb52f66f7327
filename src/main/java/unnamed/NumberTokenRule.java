/*
 * An integer (a Long) or a decimal number (a Double).
 */
package unnamed;

import java.util.Deque;

public final class NumberTokenRule implements TokenRule {

  @Override
  public int tryParse(String exp, int offset, Deque<ExpressionNode> stack, TokenParser next) {
    int end = offset;
    while (end < exp.length() && Character.isDigit(exp.charAt(end))) {
      end++;
    }
    if (end == offset) {
      return next.parse(exp, offset, stack);
    }
    if (end + 1 < exp.length() && exp.charAt(end) == '.' && Character.isDigit(exp.charAt(end + 1))) {
      end++;
      while (end < exp.length() && Character.isDigit(exp.charAt(end))) {
        end++;
      }
      stack.push(ExpressionNode.literal(Double.valueOf(exp.substring(offset, end))));
    } else {
      stack.push(ExpressionNode.literal(Long.valueOf(exp.substring(offset, end))));
    }
    return end;
  }
}
