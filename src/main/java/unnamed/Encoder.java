/*
 * One Data Matrix encodation step, run on the context from its current position.
 */
package unnamed;

public interface Encoder {
  void encode(EncoderContext context);
}
