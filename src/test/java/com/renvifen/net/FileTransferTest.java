/*
 * Tests BasicIO's static file methods without sockets. frame writes a file with sendFile into
 * memory, and input replays those bytes, whole or with the end cut off, to receiveFile, skipFile
 * or bypassFile. Files live in a JUnit temporary folder and hold bytes from a Random seeded with
 * their size, so every run uses the same contents. Input that is cut short must raise an
 * IOException, and receiveFile must then leave no destination file behind.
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
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files sent and received with BasicIO's static methods over byte arrays.
 */
public class FileTransferTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** A file of nSize random bytes. */
  private File makeFile(String name, int nSize) throws IOException
  {
    byte[] bytes = new byte[nSize];
    // Seeding with the size makes the contents repeatable, so a failure can be reproduced.
    new Random(nSize).nextBytes(bytes);
    File aFile = folder.newFile(name);
    Files.write(aFile.toPath(), bytes);
    return aFile;
  }

  /** The bytes that sendFile writes for aFile. */
  private static byte[] frame(File aFile) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    BasicIO.sendFile(new BufferedOutputStream(out), aFile.getPath());
    return out.toByteArray();
  }

  private static BufferedInputStream input(byte[] bytes, int nLen)
  {
    return new BufferedInputStream(new ByteArrayInputStream(bytes, 0, nLen));
  }

  @Test
  public void fileLargerThanBufferArrivesWhole() throws IOException
  {
    // 100000 bytes, chosen so the transfer needs more than one buffer's worth of reads, as the
    // test name says.
    File src = makeFile("big.bin", 100000);
    File dst = new File(folder.getRoot(), "copy.bin");
    byte[] bytes = frame(src);

    // receiveFile returns the number of file bytes written, not the frame length.
    assertEquals(100000L, BasicIO.receiveFile(input(bytes, bytes.length), dst.getPath()));
    assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(dst.toPath()));
  }

  @Test
  public void emptyFileArrivesEmpty() throws IOException
  {
    File dst = new File(folder.getRoot(), "copy.bin");
    byte[] bytes = frame(makeFile("empty.bin", 0));

    assertEquals(0L, BasicIO.receiveFile(input(bytes, bytes.length), dst.getPath()));
    // A zero-length transfer still creates the destination file.
    assertTrue(dst.exists());
    assertEquals(0L, dst.length());
  }

  @Test
  public void cutShortTransferFailsAndLeavesNoFile() throws IOException
  {
    File dst = new File(folder.getRoot(), "copy.bin");
    byte[] bytes = frame(makeFile("big.bin", 50000));

    IOException ioe = assertThrows(IOException.class,
        () -> BasicIO.receiveFile(input(bytes, bytes.length - 10), dst.getPath()));
    assertEquals("Unexpected EOF detected.", ioe.getMessage());
    // No partial file remains after the failure.
    assertFalse(dst.exists());
  }

  @Test
  public void skipFilePassesTheFileOrFailsOnCutShort() throws IOException
  {
    byte[] bytes = frame(makeFile("big.bin", 50000));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(bytes);
    // Appending "next" after the frame shows that skipFile consumes exactly the frame; reading one
    // byte too many or too few would break the string read.
    BasicIO.sendString(new BufferedOutputStream(out), "next");

    BufferedInputStream in = input(out.toByteArray(), out.size());
    BasicIO.skipFile(in);
    assertEquals("next", BasicIO.receiveString(in));

    IOException ioe = assertThrows(IOException.class,
        () -> BasicIO.skipFile(input(bytes, bytes.length - 10)));
    assertEquals("Unexpected EOF detected.", ioe.getMessage());
  }

  @Test
  public void bypassFileRelaysTheFrameOrFailsOnCutShort() throws IOException
  {
    byte[] bytes = frame(makeFile("big.bin", 50000));
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    BasicIO.bypassFile(input(bytes, bytes.length), new BufferedOutputStream(out));
    // bypassFile relays the whole frame unchanged, header included, byte for byte what sendFile
    // wrote.
    assertArrayEquals(bytes, out.toByteArray());

    assertThrows(IOException.class, () -> BasicIO.bypassFile(input(bytes, bytes.length - 10),
        new BufferedOutputStream(new ByteArrayOutputStream())));
  }

  @Test
  public void copyStreamCopiesTheCountGiven() throws IOException
  {
    byte[] bytes = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    // Only the first 4 of the 10 available bytes are copied.
    BasicIO.copyStream(input(bytes, bytes.length), new BufferedOutputStream(out), 4);
    assertArrayEquals(Arrays.copyOf(bytes, 4), out.toByteArray());
  }

  @Test
  public void sendFileOfMissingPathThrows()
  {
    String path = new File(folder.getRoot(), "missing.bin").getPath();
    FileNotFoundException fnfe = assertThrows(FileNotFoundException.class,
        () -> BasicIO.sendFile(new BufferedOutputStream(new ByteArrayOutputStream()), path));
    // The message is the path followed by " file not found.".
    assertEquals(path + " file not found.", fnfe.getMessage());
  }
}
