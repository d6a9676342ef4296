/*
 * Implements a framed protocol over a pair of buffered streams, held in fields or passed in. Each
 * string is an eight-digit zero-padded decimal byte count followed by its bytes in the configured
 * encoding. Numbers, booleans and chars travel as such strings, arrays as an int count followed by
 * their elements, and byte arrays and files as a size followed by raw bytes. Static methods take
 * the streams as arguments, and the instance methods delegate to them using the bis and bos
 * fields. Encoding and bufferSize are static and shared by every instance. A header or value that
 * does not parse drains the remaining input before an IOException is raised.
 */
package com.renvifen.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Class <code>BasicIO</code> provides various I/O routines.
 */
public class BasicIO
{
  /**
   * Handles command message.
   * The format of the message is command: argument1 argument2...
   */
  protected class CommandMessage
  {
    /**
     * Raw command text as received; isValid checks for the IXCMD: prefix. Null marks a message
     * that receiveMessage could not read.
     */
    public String sCommand = null;
    public String[] args = null;

    public CommandMessage(String sCommand, String[] args)
    {
      this.sCommand = sCommand;
      this.args = args;
    }

    /**
     * Drops the first six characters, the IXCMD: prefix, so "IXCMD:FWUPDATE" yields "FWUPDATE".
     * Call isValid first, because a null or shorter command makes substring throw.
     */
    public String getCommand()
    {
      int nLen = sCommand.length();
      return sCommand.substring(6, nLen);
    }

    public String[] getArgs()
    {
      return args;
    }

    public boolean hasArgument()
    {
      return (args != null && args.length > 0);
    }

    /**
     * Needs the prefix plus at least two more characters, since the length must exceed seven. A
     * message built from a failed read has a null command and is rejected here.
     */
    public boolean isValid()
    {
      return (sCommand != null && sCommand.length() > 7 &&
              sCommand.startsWith("IXCMD:"));
    }

    public boolean isFwCmd()
    {
      // Depends on getCommand, so it has the same precondition that isValid returned true.
      return getCommand().startsWith("FW");
    }

    /**
     * Joins the raw command, prefix included, with each argument, putting a single space before
     * each argument.
     */
    public String toString()
    {
      String sMsg = sCommand;
      for(int i = 0; args != null && i < args.length; i++)
        sMsg += " " + args[i].toString();

      return sMsg;
    }
  }

  protected Socket           socket;
  protected BufferedInputStream   bis;
  protected BufferedOutputStream  bos;
  /**
   * Charset used to turn strings into bytes on send and back into strings on receive. It is
   * static, so setEncoding changes it for every instance and for the static methods.
   */
  private static String encoding = "8859_1";
  /**
   * Chunk size for file and stream copies, 40960 bytes. It is static and shared like encoding.
   */
  protected static int         bufferSize = 10*1024*4;

  public BufferedInputStream getInputStream()
  {
    return bis;
  }

  public void setInputStream(BufferedInputStream _bis)
  {
    bis = _bis;
  }

  public BufferedOutputStream getOutputStream()
  {
    return bos;
  }

  public void setOutputStream(BufferedOutputStream _bos)
  {
    bos = _bos;
  }

  public Socket getSocket()
  {
    return socket;
  }

  public void setSocket(Socket socket)
  {
     this.socket = socket;
  }

  /**
   * Does not block: it is true only when bytes are already readable without waiting, so a message
   * still in transit reports false.
   */
  public boolean hasMessage() throws IOException
  {
    if( bis.available() > 0)
      return true;
    else
      return false;
  }

  /**
   * Tests only that a socket is set and has a remote address; it does not read from or write to
   * the connection.
   */
  public boolean isConnected()
  {
    if( socket != null && socket.getInetAddress() != null)
      return true;
    else
      return false;
  }

  /**
   * Receives a message or an errorcode. If reading fails, the method returns
   * a message whose command and arguments are null.
   */
  public CommandMessage receiveMessage() throws InterruptedIOException, IOException
  {
    // Reads a command string, then the count-then-strings layout that sendStringArray writes. Any
    // exception, including a malformed header or a short read, is swallowed and becomes a message
    // that isValid rejects.
    String sCommand = null;
    int nArgs = 0;

    Vector args = new Vector(5, 2);

    try {
      sCommand = receiveString();
      nArgs = receiveInt();

      for(int i = 0; i < nArgs; i++)
        args.add(i, receiveString());

      return new CommandMessage(sCommand, (String[])args.toArray(new String[0]));
    }  catch (Exception e) {
      return new CommandMessage(null, null);
    }
  }

  public static void bypassFile(BufferedInputStream _bis, BufferedOutputStream _bos)
  		throws InterruptedIOException, IOException
  {
     // Relays a sized file without storing it: the long size header is read and forwarded first,
     // then exactly that many bytes are copied in chunks of at most bufferSize.
     long nReadSize = receiveLong( _bis);
     byte[] buffer = new byte[bufferSize];
     long nTotalRead = 0;
     int nRead = 0;
     // The first chunk is the whole file if it fits in the buffer, otherwise a full buffer.
     int nReadAmount = (nReadSize > buffer.length) ? buffer.length : (int)nReadSize;
     sendLong(_bos, nReadSize);
     while ( nReadSize > nTotalRead )
     {
         if( (nRead = _bis.read(buffer, 0, nReadAmount)) <= 0)
           break;
         _bos.write(buffer, 0, nRead);
         nTotalRead += nRead;
         // Keeps the chunk size until fewer bytes remain. For example, with a 40960-byte buffer
         // and a 100000-byte file, full reads go 40960, 40960, then 18080.
         nReadAmount = ((nReadSize - nTotalRead) > nReadAmount) ? nReadAmount : (int)(nReadSize - nTotalRead);
     }
     // Flushes before the length check, so the bytes already relayed reach the peer even when the
     // input ended early and the call throws.
     _bos.flush();
     if( nTotalRead < nReadSize )
       throw new IOException("Unexpected EOF detected.");
  }

  public void sendResponse(int code, Object resultData)
       throws InterruptedIOException, IOException
  {
    // Sends a two-element string array: the code as decimal text, then the result's text.
    // resultData must not be null, because toString is called on it.
    String[] saResponse = { Integer.toString(code), 
    							(resultData instanceof String) ? (String)resultData : resultData.toString() };

    sendStringArray(saResponse);
  }

  /**
   * This method does not include return code.
   */
  public void sendResponse(Object[] saResponse) throws InterruptedIOException, IOException
  {
    // A String[] goes through sendStringArray, where null entries are sent as zero-length strings.
    // Any other array is sent in the same count-then-strings layout using each element's toString,
    // so its elements must be non-null.
    if( !(saResponse instanceof String[]) )
    {
      sendInt(saResponse.length);
      for(int i = 0; i < saResponse.length; i++)
      {
        sendString(saResponse[i].toString());
      }
    }
    else
    {
      sendStringArray((String[])saResponse);
    }
  }

  /**
   * This method includes return code.
   */
  public void sendResponse(int code, Object[] resultData)
  		throws InterruptedIOException, IOException
  {
    // The count is one more than resultData so that the code travels as the first string, and a
    // receiveStringArray peer finds it at index 0. For example, code 0 with results {"a","b"}
    // writes 000000013, 000000010, 00000001a, 00000001b.
    sendInt(resultData.length + 1);
    sendString(Integer.toString(code));

    for(int i = 0; i < resultData.length; i++)
    {
      if( resultData[i] instanceof String )
        sendString((String)resultData[i]);
      else
        sendString(resultData[i].toString());
    }
  }

  /**
   * Sends string array.
   */
  public void sendStringArray(String[] stringArray) throws InterruptedIOException, IOException
  {
    // The receiving side is receiveStringArray, which reads the count first. A null entry is
    // written as the header 00000000 and arrives as an empty string.
    sendInt(stringArray.length);		// Array length
    for(int i = 0; i < stringArray.length; i++)
    {
      sendString(stringArray[i]);		// Array element
    }
  }

  /**
   * Receives string array.
   */
  public String[] receiveStringArray() throws InterruptedIOException, IOException
  {
    // A negative count makes the array allocation throw, and a count of zero returns an empty
    // array without reading further.
    int nArgs = receiveInt();
    String[] stringArray = new String[nArgs];

    for(int i = 0; i < nArgs; i++)
      stringArray[i] = receiveString();

    return stringArray;
  }

  public static boolean receiveBoolean(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    String s = receiveString(_bis);
    // Boolean.valueOf is true only for "true", ignoring case, so any other text, including an
    // empty string, yields false rather than an error.
    return Boolean.valueOf(s).booleanValue();
  }

  public static byte receiveByte(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    String s = receiveString(_bis);

    try {
      return Byte.parseByte(s);
    } catch (NumberFormatException nfe) {
      // After a bad number the reader no longer knows where the next message starts, so
      // trashAllInput consumes everything up to end of stream before the IOException. The other
      // numeric readers repeat this pattern.
      trashAllInput(_bis);
      throw new IOException("Stream sequence error!");
    }
  }

  public static char receiveChar(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    String s = receiveString(_bis);
    // An empty string makes charAt throw StringIndexOutOfBoundsException; otherwise only the first
    // character is kept.
    return s.charAt(0);
  }

  public static double receiveDouble(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    String s = receiveString(_bis);

    try {
      // Double.toString output, including NaN and Infinity, parses back here, so values from
      // sendDouble round-trip exactly.
      return Double.parseDouble(s);
    } catch (NumberFormatException nfe) {
      trashAllInput(_bis);
      throw new IOException("Stream sequence error!");
    }
  }

  public static float receiveFloat(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    String s = receiveString(_bis);

    try {
      return Float.parseFloat(s);
    } catch (NumberFormatException nfe) {
      trashAllInput(_bis);
      throw new IOException("Stream sequence error!");
    }
  }

  public static int receiveInt(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    String s = receiveString(_bis);

    try {
      return Integer.parseInt(s);
    } catch (NumberFormatException nfe) {
      trashAllInput(_bis);
      throw new IOException("Stream sequence error!");
    }
  }

  public static long receiveLong(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    String s = receiveString(_bis);

    try {
      return Long.parseLong(s);
    } catch (NumberFormatException nfe) {
      trashAllInput(_bis);
      throw new IOException("Stream sequence error!");
    }
  }

  public static String receiveString(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    // The header is a fixed eight bytes of digits; for example, "00000012" announces 12 following
    // bytes.
    final byte[] lenstr = BasicIO.receiveBytes(_bis, 8);

    int nLen = 0;
    try {
      nLen = Integer.parseInt(new String(lenstr));
    } catch (NumberFormatException nfe) {
      trashAllInput(_bis);
      throw new IOException("Stream sequence error!");
    }

    // A zero length, which sendString writes for both null and "", returns an empty string, so a
    // null that is sent is received as "".
    if( nLen == 0 )
      return "";

    byte[] str = BasicIO.receiveBytes(_bis, nLen);

    // Decodes with the same static encoding the sender used, so both sides must agree on it.
    return new String(str, encoding);
  }

  public static byte[] receiveBytes(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    // The length prefix is an int sent as text by sendBytes. Zero or negative returns null, so an
    // empty array sent with sendBytes comes back as null.
    int nReadSize = receiveInt(_bis);

    if( nReadSize <= 0 )
      return null;

    return receiveBytes(_bis, nReadSize);
  }

  /**
   * Receives file.
   * @return  Size of read bytes.
   * @exception InterruptedIOException
   * @exception IOException
   */
  public static long receiveFile(BufferedInputStream _bis, String path)
  		throws InterruptedIOException, IOException
  {
    // Reads the size header before opening the file. FileOutputStream then creates or empties the
    // target at once, even for a zero-size transfer.
    long nReadSize = BasicIO.receiveLong(_bis);
    long nTotalRead = 0L;

    File aFile = new File(path);
    FileOutputStream fos = new FileOutputStream(aFile);

    try {
      if( nReadSize <= 0)
      {
          // The file already exists from the stream constructor, so createNewFile returns false
          // here and the empty file stays.
          aFile.createNewFile();
          return 0L;
      }

      byte[] buffer = new byte[bufferSize];
      int nRead = 0;
      int nReadAmount = (nReadSize > buffer.length) ? buffer.length : (int)nReadSize;

      // The loop ends when read returns 0 or -1. Once every byte has arrived, nReadAmount becomes
      // 0, and a zero-length read returns 0, which stops the loop without waiting for more input.
      while ((nRead = _bis.read(buffer, 0, nReadAmount)) > 0) 
      {
        if( nRead > 0 )
          fos.write(buffer, 0, nRead);
        nTotalRead += nRead;

        // Recalculates the read amount.
        nReadAmount = ((nReadSize - nTotalRead) > nReadAmount) ? nReadAmount : (int)(nReadSize - nTotalRead);
      }
      if( nTotalRead < nReadSize )
        throw new IOException("Unexpected EOF detected.");
      return nTotalRead;
    } catch (InterruptedIOException iioe) {
        throw iioe;
    } catch (IOException ioe) {
        throw ioe;
    } finally {
        if(fos != null) fos.flush();
        if(fos != null) fos.close();

        // Runs after the stream is closed, so a short transfer leaves no partial file at path; a
        // complete or empty file is kept.
        if(nTotalRead < nReadSize)
          aFile.delete();
    }
  }

  public void skipFile() throws InterruptedIOException, IOException
  {
  	skipFile(bis);
  }
  
  public static void skipFile(BufferedInputStream _bis)
  		throws InterruptedIOException, IOException
  {
    // Consumes a sized file instead of storing it, keeping the stream aligned with the next
    // message. It uses the same zero-length read to stop at the exact size.
    long nReadSize = BasicIO.receiveLong(_bis);
    long nTotalRead = 0L;

    try {
      byte[] buffer = new byte[bufferSize];
      int nRead = 0;
      int nReadAmount = (nReadSize > buffer.length) ? buffer.length : (int)nReadSize;

      while ((nRead = _bis.read(buffer, 0, nReadAmount)) > 0) 
      {
      	nTotalRead += nRead;

        // Recalculates the read amount.
        nReadAmount = ((nReadSize - nTotalRead) > nReadAmount) ? nReadAmount : (int)(nReadSize - nTotalRead);
      }
    } catch (InterruptedIOException iioe) {
        throw iioe;
    } catch (IOException ioe) {
        throw ioe;
    } finally {
        // Any shortfall from the announced size fails here.
        if(nTotalRead < nReadSize)
        	throw new IOException("Unexpected EOF detected.");
    }
  }
  
  /**
   * Instance readers delegate to the static versions with this.bis, so setInputStream must have
   * supplied a stream first, or they throw NullPointerException.
   */
  public boolean receiveBoolean() throws InterruptedIOException, IOException
  {
    return receiveBoolean(this.bis);
  }

  public byte receiveByte() throws InterruptedIOException, IOException
  {
    return receiveByte(this.bis);
  }

  public char receiveChar() throws InterruptedIOException, IOException
  {
    return receiveChar(this.bis);
  }

  public double receiveDouble() throws InterruptedIOException, IOException
  {
    return receiveDouble(this.bis);
  }

  public float receiveFloat() throws InterruptedIOException, IOException
  {
    return receiveFloat(this.bis);
  }

  public int receiveInt() throws InterruptedIOException, IOException
  {
    return receiveInt(this.bis);
  }

  public long receiveLong() throws InterruptedIOException, IOException
  {
    return receiveLong(this.bis);
  }

  public String receiveString() throws InterruptedIOException, IOException
  {
    return receiveString(this.bis);
  }

  public byte[] receiveBytes() throws InterruptedIOException, IOException
  {
    return receiveBytes(this.bis);
  }

  public void receiveFile(String path) throws InterruptedIOException, IOException
  {
    // The returned byte count is discarded; failures still surface as exceptions.
    receiveFile(this.bis, path);
  }

  public void sendBoolean(boolean value) throws InterruptedIOException, IOException
  {
    // Instance writers delegate with this.bos, which setOutputStream must set first.
    sendBoolean(this.bos, value);
  }

  public void sendByte(byte value) throws InterruptedIOException, IOException
  {
    sendByte(this.bos, value);
  }

  public void sendChar(char value) throws InterruptedIOException, IOException
  {
    sendChar(this.bos, value);
  }

  public void sendDouble(double value) throws InterruptedIOException, IOException
  {
    sendDouble(this.bos, value);
  }

  public void sendFloat(float value) throws InterruptedIOException, IOException
  {
    sendFloat(this.bos, value);
  }

  public void sendInt(int value) throws InterruptedIOException, IOException
  {
    sendInt(this.bos, value);
  }

  public void sendLong(long value) throws InterruptedIOException, IOException
  {
    sendLong(this.bos, value);
  }

  public void sendString(String value) throws InterruptedIOException, IOException
  {
    sendString(this.bos, value);
  }

  public void sendBytes(byte[] bytes) throws InterruptedIOException, IOException
  {
    sendBytes(this.bos, bytes);
  }

  public void sendFile(SizedInputStream sis)
  		throws FileNotFoundException, InterruptedIOException, IOException
  {
    sendFile(this.bos, sis);
  }

  public void sendFile(File aFile) throws InterruptedIOException, IOException
  {
    sendFile(this.bos, aFile);
  }

  public static void sendBoolean(BufferedOutputStream _bos, boolean value)
  		throws InterruptedIOException, IOException
  {
    // Sends the literal text "true" or "false", which receiveBoolean reads back.
    sendString(_bos, (value) ? "true" : "false"); 
  }

  public static void sendByte(BufferedOutputStream _bos, byte value)
  		throws InterruptedIOException, IOException
  {
    sendString(_bos, Byte.toString(value));
  }

  public static void sendChar(BufferedOutputStream _bos, char value)
  		throws InterruptedIOException, IOException
  {
    // Sends a one-character string; receiveChar keeps its first character.
    sendString(_bos, new StringBuffer().append(value).toString());
  }

  public static void sendDouble(BufferedOutputStream _bos, double value)
  		throws InterruptedIOException, IOException
  {
    sendString(_bos, Double.toString(value));
  }

  public static void sendFloat(BufferedOutputStream _bos, float value)
  		throws InterruptedIOException, IOException
  {
    sendString(_bos, Float.toString(value));
  }

  public static void sendInt(BufferedOutputStream _bos, int value)
  		throws InterruptedIOException, IOException
  {
    // For example, sendInt(42) writes the ten bytes "0000000242".
    sendString(_bos, Integer.toString(value));
  }

  public static void sendLong(BufferedOutputStream _bos, long value)
  		throws InterruptedIOException, IOException
  {
    sendString(_bos, Long.toString(value));
  }

  public static void sendString(BufferedOutputStream _bos, String value)
  		throws InterruptedIOException, IOException
  {
    DecimalFormat df = new DecimalFormat("00000000");

    if (value != null) 
    {
      // Converts to bytes in the configured encoding, then maps each byte to one char through
      // 8859_1. The header therefore counts bytes, not characters, and the final getBytes
      // reproduces exactly those bytes; with UTF-8, "é" would get the header 00000002.
      value = new String(value.getBytes(encoding), "8859_1");
      // For example, "abc" becomes "00000003abc".
      String sLen = df.format(value.length()).toString();
      value = sLen + value;
    } 
    else 
    {
      // Null goes out as a bare zero header with no body, the same bytes as an empty string.
      value = "00000000";
    }

    _bos.write(value.getBytes("8859_1"));
    // Each call flushes, so every value is pushed to the peer immediately rather than batched.
    _bos.flush();
  }

  public static void sendBytes(BufferedOutputStream _bos, byte[] bytes)
  		throws InterruptedIOException, IOException
  {
    // Writes the length as a decimal text int, then the raw bytes with no encoding; bytes must not
    // be null.
    BasicIO.sendInt(_bos, bytes.length);
    _bos.write(bytes);
    _bos.flush();
  }

  public void sendFile(String path)
  		throws FileNotFoundException, InterruptedIOException, IOException
  {
    File aFile = new File(path);

    // Checks existence up front, so a missing path fails with the path in the message before
    // anything is written to the stream.
    if (!aFile.exists())
      throw new FileNotFoundException(path + " file not found.");

    sendFile(this.bos, aFile);
  }

  public static void sendFile(BufferedOutputStream _bos, String path)
  		throws FileNotFoundException, InterruptedIOException, IOException
  {
    File aFile = new File(path);

    if (!aFile.exists())
      throw new FileNotFoundException(path + " file not found.");

    sendFile(_bos, aFile);
  }

  public static void sendFile(BufferedOutputStream _bos, File aFile)
  		throws InterruptedIOException, IOException
  {
    // The FileInputStream is opened before File.length is read, so a missing file throws
    // FileNotFoundException before any output. The size header is the length at that moment.
    sendFile(_bos, new SizedInputStream(new FileInputStream(aFile), aFile.length()));
  }

  public static void sendFile(BufferedOutputStream _bos, SizedInputStream sis)
  		throws InterruptedIOException, IOException
  {
    int nRead = 0;
    byte[] buffer = new byte[bufferSize];
    // The header is written before the size check, so a zero-size source still sends its header
    // and the receiver produces an empty file.
    sendLong(_bos, sis.getSize());

    if (sis.getSize() <= 0)
      return;

    try {
      // SizedInputStream caps reads at its declared size, so at most getSize bytes follow the
      // header. If the source ends earlier, fewer bytes are sent and receiveFile on the other side
      // reports an unexpected EOF.
      while ((nRead = sis.read(buffer)) > 0) {
        _bos.write(buffer, 0, nRead);
      }
    } catch (InterruptedIOException iioe) {
        throw iioe;
    } catch (IOException ioe) {
        throw ioe;
    } finally {
        // Flush and close run even when writing fails. Closing the source reaches the wrapped
        // stream only when it is marked closable.
        _bos.flush();
        sis.close();
    }

  }
  
  /**
   * Copies up to size raw bytes with no size header in either direction. Unlike bypassFile, an
   * early end of input simply stops the copy without an error or a returned count.
   */
  public static void copyStream(BufferedInputStream _bis, BufferedOutputStream _bos, long size)
 			throws InterruptedIOException, IOException
  {
     byte[] buffer = new byte[bufferSize];
     int nRead = 0;
     long nTotalRead = 0;
     int nReadAmount = (size > buffer.length) ? buffer.length : (int)size;

     while ( size > nTotalRead ) {
         if( (nRead = _bis.read(buffer, 0, nReadAmount)) <= 0)
           break;
         _bos.write(buffer, 0, nRead);
         nTotalRead += nRead;
         nReadAmount = ((size - nTotalRead) > nReadAmount) ? nReadAmount : (int)(size - nTotalRead);
     }
     _bos.flush();
  }
 
  /**
   * Same copy, but from a SizedInputStream, whose own limit also bounds the bytes read.
   */
  public static void copyStream(SizedInputStream _sis, BufferedOutputStream _bos, long size)
 			throws InterruptedIOException, IOException
  {
     byte[] buffer = new byte[bufferSize];
     int nRead = 0;
     long nTotalRead = 0;
     int nReadAmount = (size > buffer.length) ? buffer.length : (int)size;

     while ( size > nTotalRead ) {
         if( (nRead = _sis.read(buffer, 0, nReadAmount)) <= 0)
           break;
         _bos.write(buffer, 0, nRead);
         nTotalRead += nRead;
         nReadAmount = ((size - nTotalRead) > nReadAmount) ? nReadAmount : (int)(size - nTotalRead);
     }
     _bos.flush();
  }
   
  public static void trashAllInput(BufferedInputStream _bis)
  {
    try {
      // Reads and drops bytes until end of stream, which blocks until the peer closes its side.
      // Any exception just ends the drain.
      while( _bis.read() != -1) {}
    } catch (Exception e) {}
  }

  /**
   * Returns bytes from stream. byte[] whose size is NumBytes will returned.
   * If the input stream does not have enough bytes to read, blocks until enough bytes arraives.
   */
  public static byte[] receiveBytes(BufferedInputStream _bis, int NumBytes)
  		throws InterruptedIOException,IOException
  {
    // Returns null, not an empty array, for a count that is not positive.
    if( NumBytes <= 0 )
      return null;

    byte[] buffer = new byte[NumBytes];

    long nTotalRead = 0;
    int  nRead = 0;
    int  nIdx = 0;

    // Reads at most 4096 bytes per call regardless of bufferSize, filling the array from nIdx as
    // partial reads arrive.
    int nReadAmount = (NumBytes > 4096) ? 4096 : NumBytes;

    try {
      while( NumBytes > nTotalRead )
      {
        if( (nRead = _bis.read(buffer, nIdx, nReadAmount)) <= 0)
            break;

        nTotalRead += nRead;
        nIdx += nRead;
        nReadAmount = ((NumBytes - nTotalRead) > nReadAmount) ? nReadAmount : (int)(NumBytes - nTotalRead);
      }

      // Throws only when read reported end of stream before the array was full.
      if( nTotalRead < NumBytes && nRead < 0 ) {
        throw new IOException("Unexpected EOF detected.");
      }
    } catch (InterruptedIOException iioe) {
          throw iioe;
    } catch (IOException ioe) {
      throw ioe;
    }
    return buffer;
  }

  public String getEncoding()
  {
    return encoding;
  }

  public void setEncoding(String enc)
  {
    // Applies to all later sends and receives in every instance. A charset name the JVM does not
    // know makes the next send or receive throw UnsupportedEncodingException.
    encoding = enc;
  }

  public int getBufferSize()
  {
    return bufferSize;
  }

  public void setBufferSize(int i)
  {
    try {
      // bufferSize is static, so the new size applies to later copies in every instance.
      bufferSize = i;
    } catch(Exception e) {};
  }

  public static void skipDummy(BufferedInputStream _bis)
  {
    try {
      // Drops only the bytes readable without blocking. skip may skip fewer than requested, and
      // any exception is ignored.
      int n = _bis.available();
      _bis.skip(n);
    } catch ( Exception e) {}
  }
  
  public void skipDummy()
  {
  	skipDummy(this.bis);
  }
  
}
