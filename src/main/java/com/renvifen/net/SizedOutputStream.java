/*
 * Limits writes to a wrapped OutputStream to a declared byte count. A block larger than the room
 * left is cut short, and once the count is reached any further write throws IOException. close
 * leaves the wrapped stream open.
 */
package com.renvifen.net;

import java.io.IOException;
import java.io.OutputStream;

public class SizedOutputStream {
  private OutputStream outputStream;
  private long length = 0L;
  private long ptr = 0L;

  public SizedOutputStream(OutputStream outputStream, long length) {
    this.outputStream = outputStream;
    this.length = length;
    this.ptr = 0;
  }

  public void write(int ch) throws IOException {
    if( ptr < length ) {
      ptr++;
      outputStream.write(ch);
      return;
    } else {
      throw new IOException("Stream closed");
    }
  }

  public void write(byte[] b, int off, int len) throws IOException {
    if( ptr == length ) {
      throw new IOException("Stream closed");
    }
    if( ptr + len <= length ) {
      outputStream.write(b,off,len);
      ptr += len;
    } else {
      // Bytes beyond length are dropped without an error, and ptr marks the stream as full.
      outputStream.write(b,off,(int)(length - ptr));
      ptr = length;
    }
  }

  public long getSize() {
    return this.length;
  }

  public void close() throws IOException {
    // The underlying stream is left open.
  }
}
