/*
 * Encodes one step of a message from the current position. Two consecutive digits become one
 * codeword; otherwise a look-ahead may switch to another mode; failing both, a single character is
 * written as one or two codewords. The context position advances only when characters are
 * consumed.
 */
package unnamed;

public final class ModeSwitchingEncoder implements Encoder {

  public int getEncodingMode() {
    return 0;
  }

  @Override
  public void encode(EncoderContext context) {
    // A digit pair takes precedence over any mode switch, and a count of at least 2 guarantees
    // that pos+1 is in range.
    if (HighLevelEncoder.determineConsecutiveDigitCount(context.getMessage(), context.pos) >= 2) {
      context.writeCodeword(combineDigits(context.getMessage().charAt(context.pos), context.getMessage().charAt(context.pos + 1)));
      context.pos += 2;
      return;
    }

    char c = context.getCurrentChar();
    int newMode = HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, getEncodingMode());

    // A switch writes a latch codeword and signals the change but does not advance pos, so the new
    // encoder handles the current character.
    if (newMode != getEncodingMode()) {
      // Switch modes.
      switch (newMode) {
        case 1:
          context.writeCodeword('\u00e6');
          context.signalEncoderChange(1);
          return;
        case 2:
          context.writeCodeword('\u00ef');
          context.signalEncoderChange(2);
          break;
        case 3:
          context.writeCodeword('\u00ee');
          context.signalEncoderChange(3);
          break;
        case 4:
          context.writeCodeword('\u00f0');
          context.signalEncoderChange(4);
          break;
        case 5:
          context.writeCodeword('\u00e7');
          context.signalEncoderChange(5);
          break;
        default:
          throw new IllegalStateException("Illegal mode: " + newMode);
      }
    } else if (HighLevelEncoder.isExtendedASCII(c)) {
      // Characters of 128 and above take a shift codeword followed by c-128+1, so 200 is written
      // as 73.
      context.writeCodeword('\u00eb');
      context.writeCodeword((char) (c - 128 + 1));
      context.pos++;
    } else {
      // For example, 'A' (65) is written as 66.
      context.writeCodeword((char) (c + 1)); // since ASCII encoding adds 1
      context.pos++;
    }
  }

  public static char combineDigits(char digit1, char digit2) {
    if(!HighLevelEncoder.isDigit(digit1) || !HighLevelEncoder.isDigit(digit2)) {
      throw new IllegalArgumentException("not digits: " + digit1 + digit2);
    }
    // For example, '4' and '7' give 47+130 = 177; non-digit input throws.
    return (char)((digit1 - 48) * 10 + (digit2 - 48) + 130);
  }
}
