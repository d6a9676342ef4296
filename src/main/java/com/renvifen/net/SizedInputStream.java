/*
 * Wraps an InputStream so that at most a declared number of bytes can be read, counting consumed
 * bytes in ptr and returning -1 once that count reaches the declared length. Bulk reads are
 * trimmed to the bytes left, and close passes through to the wrapped stream only when closable is
 * set.
 */
package com.renvifen.net;

import java.io.IOException;
import java.io.InputStream;

public class SizedInputStream {
  private InputStream inputStream;
  private long length;
  /**
   * Bytes handed out so far; reads stop once it equals length.
   */
  private long ptr = 0;
  private boolean bClosable = true;
  
    public boolean isClosable() {
      return bClosable;
    }

    public void setClosable(boolean bClosable) {
      this.bClosable = bClosable;
    }
  
  public SizedInputStream(InputStream inputStream, long length) {
    this.inputStream = inputStream;
    this.length = length;
    this.ptr = 0;
  }

  public long getLength() {
    return length;
  }

  public int read() throws IOException {
    if( ptr < length ) {
      ptr++;
      return inputStream.read();
    } else {
    	return -1;
    }
  }

  public int read(byte[] b) throws IOException {
    return read(b,0,b.length);
  }

  public int read(byte[] b, int off, int len) throws IOException {
    int readBytes = -1;
    if( ptr == length ) {
    	return -1;
    }
    if( ptr + len <= length ) {
      readBytes = inputStream.read(b,off,len);
      if( readBytes != -1 ) {
      	ptr += readBytes;
      }
      return readBytes;
    } else {
      // The request exceeds what is left, so it is cut to length minus ptr; for example, with
      // length 10, ptr 8 and len 5, at most 2 bytes are read.
      readBytes = inputStream.read(b,off,(int)(length - ptr));
      if( readBytes != -1 ) {
      	ptr += readBytes;
      }
      return readBytes;
    }
  }

  public long getSize() {
    return this.length;
  }
  
  public void close() throws IOException {
    if( inputStream != null ) {
    	if( bClosable ) {
    		inputStream.close();
            inputStream = null;
    	}
    }
  }
}
