package app.qrcode.ecc;

/**
 * The four error correction levels, each with its two-bit format value.
 */
public enum ErrorCorrectionLevel {
    /**
     * Declaration order differs from format-bit order, so ordinal() never gives formatBits.
     */
    L(1),
    M(0),
    Q(3),
    H(2);
    public final int formatBits;

    static {
        // levels ordered by their format bits
        ErrorCorrectionLevel[] byFormatBits = {M, L, H, Q};
    }

    ErrorCorrectionLevel(int bits) {
        this.formatBits = bits;
    }
}
