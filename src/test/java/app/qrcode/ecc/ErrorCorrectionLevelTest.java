/*
 * Checks the two-bit format values of the QR levels, which in the QR encoding do not follow the
 * order L, M, Q, H.
 */
package app.qrcode.ecc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorCorrectionLevelTest {
    @Test
    public void levelsCarryTheirFormatBits() {
        assertEquals(1, ErrorCorrectionLevel.L.formatBits);
        assertEquals(0, ErrorCorrectionLevel.M.formatBits);
        assertEquals(3, ErrorCorrectionLevel.Q.formatBits);
        assertEquals(2, ErrorCorrectionLevel.H.formatBits);
    }
}
