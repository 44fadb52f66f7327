/*
 * One link of a token rule chain: it hands the input to its rule together with the rest of the
 * chain, so the rule can pass the input on to the following links.
 */
package unnamed;

import java.util.Deque;

public final class ChainLink implements TokenParser {

  public final TokenRule step;
  public final TokenParser nextParser;

  public ChainLink(TokenRule step, TokenParser nextParser) {
    this.step = step;
    this.nextParser = nextParser;
  }

  @Override
  public int parse(String exp, int offset, Deque<ExpressionNode> stack) {
    return step.tryParse(exp, offset, stack, nextParser);
  }

}
