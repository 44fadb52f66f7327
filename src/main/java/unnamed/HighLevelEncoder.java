/*
 * Data Matrix high-level encoding helpers, handed on to zxing's HighLevelEncoder, which uses the
 * same mode numbers (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256). Its lookAheadTest is
 * package-private and is reached by reflection.
 */
package unnamed;

import java.lang.reflect.Method;

public final class HighLevelEncoder {

  public static final Method LOOK_AHEAD;

  static {
    try {
      LOOK_AHEAD = com.google.zxing.datamatrix.encoder.HighLevelEncoder.class
          .getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
      LOOK_AHEAD.setAccessible(true);
    } catch (NoSuchMethodException e) {
      throw new IllegalStateException(e);
    }
  }

  public static int determineConsecutiveDigitCount(CharSequence msg, int startpos) {
    return com.google.zxing.datamatrix.encoder.HighLevelEncoder.determineConsecutiveDigitCount(msg, startpos);
  }

  public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
    try {
      return (Integer) LOOK_AHEAD.invoke(null, msg, startpos, currentMode);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  public static boolean isDigit(char ch) {
    return ch >= '0' && ch <= '9';
  }

  public static boolean isExtendedASCII(char ch) {
    return ch >= 128 && ch <= 255;
  }
}
