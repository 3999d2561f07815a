package unnamed;

/**
 * One step of a bitsliced boolean circuit over a shared BitsliceState.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
