/*
 * Tests BasicIO framing by writing values into an in-memory buffer and reading them back in the
 * same order. The test class itself extends BasicIO, so setUp gives it a fresh output stream
 * before every test. Each test sends first and then calls receiveSent, which turns the written
 * bytes into the input. receiveSent can also drop bytes from the end to mimic a stream that stops
 * early.
 */
package com.renvifen.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

/**
 * Command messages, typed values, string arrays and responses, sent and read back
 * by a BasicIO subclass, as a caller of the library does.
 */
public class BasicIOTest extends BasicIO
{
  /**
   * Holds every byte written so far. A test calls reset on it between phases so that the next
   * input starts clean.
   */
  private ByteArrayOutputStream sent;

  @Before
  public void setUp()
  {
    sent = new ByteArrayOutputStream();
    setOutputStream(new BufferedOutputStream(sent));
  }

  /** Makes what was sent, less its last nCut bytes, the input. */
  private void receiveSent(int nCut)
  {
    byte[] bytes = sent.toByteArray();
    // sent holds only what the BufferedOutputStream has flushed, and nCut must not exceed the
    // number of bytes written.
    setInputStream(new BufferedInputStream(new ByteArrayInputStream(bytes, 0, bytes.length - nCut)));
  }

  @Test
  public void commandMessageCarriesCommandAndArguments() throws IOException
  {
    sendString("IXCMD:GetFile");
    sendStringArray(new String[] { "volume1", "a.txt" });
    receiveSent(0);

    CommandMessage msg = receiveMessage();
    assertTrue(msg.isValid());
    assertEquals("GetFile", msg.getCommand());
    assertTrue(msg.hasArgument());
    assertArrayEquals(new String[] { "volume1", "a.txt" }, msg.getArgs());
  }

  @Test
  public void commandMessageWithoutPrefixOrCutShortIsNotValid() throws IOException
  {
    sendString("GetFileInfo");
    sendStringArray(new String[0]);
    receiveSent(0);
    // Without the "IXCMD:" prefix the message is not valid, even though it is read without an
    // exception.
    assertFalse(receiveMessage().isValid());

    sent.reset();
    sendString("IXCMD:GetFile");
    sendStringArray(new String[] { "volume1" });
    // Dropping three bytes truncates the last argument, and the message then reads as not valid
    // instead of throwing.
    receiveSent(3);
    assertFalse(receiveMessage().isValid());
  }

  @Test
  public void typedValuesComeBackInOrder() throws IOException
  {
    byte[] bytes = { 1, 2, 3 };
    sendBoolean(true);
    sendByte((byte)-5);
    sendChar('x');
    sendDouble(2.5);
    sendFloat(1.25f);
    sendInt(-42);
    sendLong(1L << 40);
    sendString("abc");
    sendString(null);
    sendBytes(bytes);
    receiveSent(0);

    assertTrue(receiveBoolean());
    assertEquals(-5, receiveByte());
    assertEquals('x', receiveChar());
    assertEquals(2.5, receiveDouble(), 0);
    assertEquals(1.25f, receiveFloat(), 0);
    assertEquals(-42, receiveInt());
    assertEquals(1L << 40, receiveLong());
    assertEquals("abc", receiveString());
    // A null string is sent and comes back as an empty string, not as null.
    assertEquals("", receiveString());
    assertArrayEquals(bytes, receiveBytes());
  }

  @Test
  public void lengthPrefixCountsEncodedBytes() throws IOException
  {
    String sOld = getEncoding();
    try {
      setEncoding("UTF-8");
      // Three characters that take three UTF-8 bytes each, plus a space, give 10 bytes for 4
      // characters. "next" only reads back correctly if the length prefix counted the 10 bytes.
      sendString("\uD55C\uAE00 \u20AC");
      sendString("next");
      receiveSent(0);
      assertEquals("\uD55C\uAE00 \u20AC", receiveString());
      assertEquals("next", receiveString());
    } finally {
      // Restores the earlier encoding so that later tests do not run with UTF-8 by accident.
      setEncoding(sOld);
    }
  }

  @Test
  public void badOrCutShortValuesFail() throws IOException
  {
    sendString("abc");
    receiveSent(0);
    // Reading an int where a string was sent fails with a sequence error; the bytes are not taken
    // as a number.
    IOException ioe = assertThrows(IOException.class, () -> receiveInt());
    assertEquals("Stream sequence error!", ioe.getMessage());

    sent.reset();
    sendString("hello");
    // With the last two bytes of "hello" missing, the read runs out of input and reports EOF.
    receiveSent(2);
    ioe = assertThrows(IOException.class, () -> receiveString());
    assertEquals("Unexpected EOF detected.", ioe.getMessage());
  }

  @Test
  public void stringArraysAndResponsesReadBack() throws IOException
  {
    sendStringArray(new String[] { "a", "b" });
    // A response reads back as a string array: the code first, then the string form of each value,
    // for example 1 and 7 become "1", "7".
    sendResponse(1, Long.valueOf(7));
    sendResponse(new Object[] { Integer.valueOf(3), "x" });
    sendResponse(2, new Object[] { "y", Integer.valueOf(4) });
    receiveSent(0);

    assertArrayEquals(new String[] { "a", "b" }, receiveStringArray());
    assertArrayEquals(new String[] { "1", "7" }, receiveStringArray());
    assertArrayEquals(new String[] { "3", "x" }, receiveStringArray());
    assertArrayEquals(new String[] { "2", "y", "4" }, receiveStringArray());
  }
}
