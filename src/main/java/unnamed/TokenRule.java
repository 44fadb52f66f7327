/*
 * One token rule of the chain: when it matches at the offset it pushes one node and returns the
 * offset after its token; otherwise it hands the input on to next.
 */
package unnamed;

import java.util.Deque;

public interface TokenRule {
  int tryParse(String exp, int offset, Deque<ExpressionNode> stack, TokenParser next);
}
