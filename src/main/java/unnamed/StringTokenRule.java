/*
 * A string literal in single or double quotes; a backslash takes the next character as it is. An
 * unterminated string is not matched.
 */
package unnamed;

import java.util.Deque;

public final class StringTokenRule implements TokenRule {

  @Override
  public int tryParse(String exp, int offset, Deque<ExpressionNode> stack, TokenParser next) {
    char quote = exp.charAt(offset);
    if (quote == '"' || quote == '\'') {
      StringBuilder sb = new StringBuilder();
      for (int i = offset + 1; i < exp.length(); i++) {
        char c = exp.charAt(i);
        if (c == quote) {
          stack.push(ExpressionNode.literal(sb.toString()));
          return i + 1;
        }
        if (c == '\\' && i + 1 < exp.length()) {
          c = exp.charAt(++i);
        }
        sb.append(c);
      }
    }
    return next.parse(exp, offset, stack);
  }
}
