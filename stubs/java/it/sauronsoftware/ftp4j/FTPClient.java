// Stand-in for ftp4j's FTPClient (not served): the calls the app makes, handed on to commons-net.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FTPClient {
    public static final int TYPE_BINARY = 2;

    private final org.apache.commons.net.ftp.FTPClient istemci = new org.apache.commons.net.ftp.FTPClient();

    public void connect(String host) throws IOException {
        istemci.connect(host);
    }

    public void login(String user, String password) throws IOException {
        if (!istemci.login(user, password)) {
            throw new IOException("FTP login refused: " + istemci.getReplyString());
        }
        istemci.enterLocalPassiveMode();
    }

    public void setType(int type) throws IOException {
        istemci.setFileType(type == TYPE_BINARY ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE);
    }

    public void changeDirectory(String path) throws IOException {
        if (!istemci.changeWorkingDirectory(path)) {
            throw new IOException("FTP directory refused: " + istemci.getReplyString());
        }
    }

    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        listener.started();
        boolean tamam;
        try (InputStream giris = new FileInputStream(file)) {
            tamam = istemci.storeFile(file.getName(), giris);
        } catch (IOException e) {
            listener.failed();
            throw e;
        }
        if (!tamam) {
            listener.failed();
            throw new IOException("FTP upload refused: " + istemci.getReplyString());
        }
        listener.transferred((int) file.length());
        listener.completed();
    }

    /** Ends the session (QUIT first when sendQuitCommand) and closes the connection. */
    public void disconnect(boolean sendQuitCommand) throws IOException {
        if (!istemci.isConnected()) {
            throw new IllegalStateException("Client not connected");
        }
        try {
            if (sendQuitCommand) {
                istemci.logout();
            }
        } finally {
            istemci.disconnect();
        }
    }
}
