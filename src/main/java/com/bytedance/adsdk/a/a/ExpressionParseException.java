/*
 * The expression parser's unchecked exception: the expression text with the error that stopped
 * its parsing as the cause.
 */
package com.bytedance.adsdk.a.a;

public class ExpressionParseException extends RuntimeException {

    public ExpressionParseException(String exp, Throwable cause) {
        super("表达式解析失败: " + exp, cause);
    }
}
