/*
 * A name or dotted path (a.b.c) read from the JSON data. A name followed by "(" is a function call
 * and is left to the rules after this one.
 */
package unnamed;

import java.util.Deque;

public final class VariableTokenRule implements TokenRule {

  @Override
  public int tryParse(String exp, int offset, Deque<ExpressionNode> stack, TokenParser next) {
    int end = nameEnd(exp, offset);
    if (end == offset || (end < exp.length() && exp.charAt(end) == '(')) {
      return next.parse(exp, offset, stack);
    }
    stack.push(ExpressionNode.variable(exp.substring(offset, end)));
    return end;
  }

  /** The end of the name or path that starts at offset, or offset when none starts there. */
  public static int nameEnd(String exp, int offset) {
    if (!Character.isLetter(exp.charAt(offset)) && exp.charAt(offset) != '_') {
      return offset;
    }
    int end = offset + 1;
    while (end < exp.length() && (Character.isLetterOrDigit(exp.charAt(end)) || exp.charAt(end) == '_' || exp.charAt(end) == '.')) {
      end++;
    }
    return end;
  }
}
