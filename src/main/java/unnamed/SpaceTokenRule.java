/*
 * Skips white space; it pushes no node.
 */
package unnamed;

import java.util.Deque;

public final class SpaceTokenRule implements TokenRule {

  @Override
  public int tryParse(String exp, int offset, Deque<ExpressionNode> stack, TokenParser next) {
    int end = offset;
    while (end < exp.length() && Character.isWhitespace(exp.charAt(end))) {
      end++;
    }
    return end > offset ? end : next.parse(exp, offset, stack);
  }
}
