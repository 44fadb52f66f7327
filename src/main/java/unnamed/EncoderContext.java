/*
 * The state of a Data Matrix encoding: the message, the position in it, the codewords written so
 * far and the mode that an encoder signalled (-1 when none).
 */
package unnamed;

public class EncoderContext {
  public final String msg;
  public int pos;
  public final StringBuilder codewords = new StringBuilder();
  public int newEncoding = -1;

  public EncoderContext(String msg) {
    this.msg = msg;
  }

  public String getMessage() {
    return msg;
  }

  public char getCurrentChar() {
    return msg.charAt(pos);
  }

  public void writeCodeword(char codeword) {
    codewords.append(codeword);
  }

  public void signalEncoderChange(int encoding) {
    newEncoding = encoding;
  }
}
