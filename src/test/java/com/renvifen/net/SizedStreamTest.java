/*
 * Checks that SizedInputStream and SizedOutputStream stop at a fixed length, using a ten-byte
 * array.
 */
package com.renvifen.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class SizedStreamTest
{
  private final byte[] bytes = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

  @Test
  public void sizedInputStreamReadsAtMostItsLength() throws IOException
  {
    BufferedInputStream in = new BufferedInputStream(new ByteArrayInputStream(bytes));
    SizedInputStream sis = new SizedInputStream(in, 4);
    byte[] buffer = new byte[8];

    assertEquals(3, sis.read(buffer, 0, 3));
    // With a limit of 4 and 3 bytes already read, a request for 8 bytes returns 1, and later reads
    // return -1.
    assertEquals(1, sis.read(buffer));
    assertEquals(-1, sis.read());
    assertEquals(-1, sis.read(buffer));

    // Turning off closable makes close leave the wrapped stream open, and the next byte there is 5
    // because only four were consumed.
    sis.setClosable(false);
    sis.close();
    assertEquals(5, in.read());
  }

  @Test
  public void sizedOutputStreamWritesAtMostItsLength() throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    SizedOutputStream sos = new SizedOutputStream(out, 4);

    // Six bytes are offered and four are kept. The following write fails with "Stream closed", so
    // the stream stops accepting writes once its length is reached.
    sos.write(bytes, 0, 6);
    assertArrayEquals(new byte[] { 1, 2, 3, 4 }, out.toByteArray());
    IOException ioe = assertThrows(IOException.class, () -> sos.write(11));
    assertEquals("Stream closed", ioe.getMessage());
  }
}
