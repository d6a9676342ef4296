/*
 * Runs a client and a listener in one process over a loopback socket. main starts a thread that
 * accepts one connection and serves it, then connects and sends a command string, an argument
 * array and a file, and prints the reply array. The listener reads the command message. For a put
 * command it stores the file in a new temporary directory and answers with success and the byte
 * count; otherwise it reads past the file and answers with failure and the message text. Both
 * sides use BasicIO framing, so the client's send order must match the listener's receive order.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import com.renvifen.net.BasicIO;
import com.renvifen.util.XrAPI;
import com.renvifen.util.XrConstants;

/**
 * Sends a file with a put command to a listener in the same process.
 * Usage: java -cp target/classes examples/PutFileExample.java FILE [COMMAND]
 */
public class PutFileExample extends BasicIO
{
  public PutFileExample(Socket socket) throws IOException
  {
    setSocket(socket);
    setInputStream(new BufferedInputStream(socket.getInputStream()));
    setOutputStream(new BufferedOutputStream(socket.getOutputStream()));
  }

  /**
   * Reads one command message and stores the file that follows it
   * when the command puts data; otherwise passes the file by.
   */
  public void serve() throws IOException
  {
    CommandMessage msg = receiveMessage();
    System.out.println(msg.toString());

    if( msg.isValid() && XrAPI.isPutCommand(msg.getCommand()) )
    {
      File dir = Files.createTempDirectory("putfile").toFile();
      // getName keeps only the last path element of the second argument, so the file is created
      // directly inside the temporary directory.
      File aFile = new File(dir, new File(msg.getArgs()[1]).getName());
      // deleteOnExit removes entries in reverse order of registration, so the file goes before its
      // directory, which must be empty to be deleted.
      dir.deleteOnExit();
      aFile.deleteOnExit();
      long nSize = receiveFile(getInputStream(), aFile.getPath());
      sendResponse(XrConstants.SUCCESS, Long.valueOf(nSize));
    }
    else
    {
      // The client sends the file whatever the command is, so the listener reads past it before
      // answering.
      skipFile();
      sendResponse(XrConstants.FAIL, msg.toString());
    }
  }

  public static void main(String[] args) throws Exception
  {
    String path = args[0];
    // Any command other than a put command makes the listener take the failure branch.
    String command = (args.length > 1) ? args[1] : XrAPI.DS_PUT_FILE;
    // Port 0 lets the system pick a free port, and the socket listens only on the loopback address
    // with a backlog of one.
    final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());

    Thread listener = new Thread() {
      public void run()
      {
        try {
          new PutFileExample(server.accept()).serve();
        } catch (IOException ioe) {
          System.err.println("listener: " + ioe.getMessage());
        }
      }
    };
    listener.setDaemon(true);
    listener.start();

    Socket socket = new Socket(server.getInetAddress(), server.getLocalPort());
    try {
      PutFileExample client = new PutFileExample(socket);
      // The "IXCMD:" prefix is required; BasicIOTest shows that a command without it is not valid.
      client.sendString("IXCMD:" + command);
      client.sendStringArray(new String[] { "volume1", new File(path).getName() });
      client.sendFile(path);
      System.out.println(Arrays.toString(client.receiveStringArray()));
    } finally {
      socket.close();
      // join waits until the listener has printed the message and replied, even if it failed.
      listener.join();
    }
  }
}
