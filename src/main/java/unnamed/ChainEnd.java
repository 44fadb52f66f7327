/*
 * Last link of a token rule chain; it returns the position unchanged to signal that nothing was
 * consumed.
 */
package unnamed;

import java.util.Deque;

public final class ChainEnd implements TokenParser {

  @Override
  public int parse(String exp, int position, Deque<ExpressionNode> stack) {
    return position;
  }

}
