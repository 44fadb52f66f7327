/*
 * Reads one token of an expression at a position, pushing its node onto the stack, and returns the
 * position after it; returning the position unchanged means nothing was read.
 */
package unnamed;

import java.util.Deque;

public interface TokenParser {
  int parse(String exp, int position, Deque<ExpressionNode> stack);
}
