/*
 * Writes each event of an ftp4j transfer to Logcat at debug level, one tag per event.
 * CepheFotoYolla passes a new instance to each upload, and transferred puts the size value into
 * its log message.
 */
package com.fennedex.araclar;

import android.util.Log;

import it.sauronsoftware.ftp4j.FTPDataTransferListener;

public class FtpDataTransfer implements FTPDataTransferListener {

    public void started()
    {
        Log.d("Transfer basladi;", "Transfer basladi");
    }

    public void transferred(int size)
    {
        Log.d("Transfer basladi;", "Transfer devam ediyor "+size);
    }

    public void completed()
    {
        Log.d("Transfer bitti ;", "Transfer bitti");
    }


    public void aborted()
    {
        Log.d("Ftp Sorunu ;", "Transfer iptal edildi");
    }


    public void failed()
    {
        Log.d("Transfer hatali ;", "Hata olustu");
    }


}
