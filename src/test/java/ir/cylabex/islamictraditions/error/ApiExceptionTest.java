/*
 * Checks that ApiException hands its message back through getMessage, keeps the code and message
 * in the object that getError returns, and keeps the given cause as the same instance.
 */
package ir.cylabex.islamictraditions.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

public class ApiExceptionTest {
    @Test
    public void apiErrorCarriesItsCodeAndBody() {
        IOException cause = new IOException("reset");
        ApiException withCause = new ApiException(503, "busy", cause);
        assertEquals("busy", withCause.getMessage());
        assertEquals(503, withCause.getError().code);
        assertSame(cause, withCause.getCause());

        // Without a cause argument, the exception is expected to report a null cause.
        ApiException plain = new ApiException(404, "no such user");
        assertEquals("no such user", plain.getError().message);
        assertNull(plain.getCause());
    }
}
