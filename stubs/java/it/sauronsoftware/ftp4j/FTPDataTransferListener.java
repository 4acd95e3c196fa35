// Stand-in for ftp4j (not served): the transfer callbacks that FTPClient.upload reports to.
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {
    void started();

    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
