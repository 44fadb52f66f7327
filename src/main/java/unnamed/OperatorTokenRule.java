/*
 * The operators + - * / %, == != > >= < <=, && || and !. Two-character operators are tried first.
 */
package unnamed;

import java.util.Deque;

public final class OperatorTokenRule implements TokenRule {

  public static final String[] OPERATORS = {
      "==", "!=", ">=", "<=", "&&", "||", "+", "-", "*", "/", "%", ">", "<", "!"
  };

  @Override
  public int tryParse(String exp, int offset, Deque<ExpressionNode> stack, TokenParser next) {
    for (String operator : OPERATORS) {
      if (exp.startsWith(operator, offset)) {
        stack.push(ExpressionNode.token(ExpressionNode.OPERATOR, operator));
        return offset + operator.length();
      }
    }
    return next.parse(exp, offset, stack);
  }
}
