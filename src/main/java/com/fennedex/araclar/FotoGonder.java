/*
 * Moves photos off the device and resizes them. CepheFotoYolla reads the FTP host, user and
 * password from the default shared preferences and opens a new connection on each call. It uploads
 * one file into the server root and logs progress through FtpDataTransfer. getResizedBitmap fits a
 * bitmap inside 480x640 and writes it as JPEG to a path built from adres, while fotoBoyutlandir
 * stretches a decoded file to an exact size and writes the result back over that same file.
 */
package com.fennedex.araclar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.util.Log;

import it.sauronsoftware.ftp4j.FTPClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FotoGonder {
    /**
     * Client for the current upload; each CepheFotoYolla call replaces it, and the call's finally
     * block disconnects it.
     */
    static FTPClient istemci;
    static SharedPreferences sp;

    /**
     * Uploads kaynak to the FTP server in the preferences: true once it is stored there.
     */
    public static boolean CepheFotoYolla(File kaynak, Context conn)
    {
        try
        {
            // Preferences are read again on every call, so changed FTP_HOST, FTP_USER or FTP_PASS
            // values apply to the next upload.
            sp = PreferenceManager.getDefaultSharedPreferences(conn);
            istemci = new FTPClient();
        } catch (Exception hata)
        {
            hata.getMessage().toString();
        }
        try
        {
            istemci.connect(sp.getString("FTP_HOST", null));
            istemci.login(sp.getString("FTP_USER", null),sp.getString("FTP_PASS", null));
            // Binary mode sends the image bytes unchanged; ASCII mode may rewrite line endings.
            istemci.setType(FTPClient.TYPE_BINARY);
            istemci.changeDirectory("/");
            // The file goes into the server root under its local file name.
            istemci.upload(kaynak, new FtpDataTransfer());
            return true;
        } catch (Exception e)
        {
            // A failure in connect, login, directory change or transfer all land here, so a false
            // result does not say which step failed.
            Log.e("Hata : ", e.toString());
            return false;
        } finally
        {
            try
            {
                // disconnect(true) sends QUIT before closing the connection; if no connection was
                // made it throws, and the empty catch keeps the return value from the try or catch
                // above.
                istemci.disconnect(true);
            } catch (Exception e)
            {
                // not connected
            }
        }
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, String adres, Context context)
    {
        // Fixed to FIT, so the whole source is kept with its aspect ratio and the output is at
        // most 480 wide and 640 tall.
        ScalingUtilities.ScalingLogic scalingLogic= ScalingUtilities.ScalingLogic.FIT;
        int dstWidth=480;
        int dstHeight=640;
        Bitmap unscaledBitmap =bitmap;

        Rect srcRect = null;
        if (scalingLogic == ScalingUtilities.ScalingLogic.CROP)
        {
            final float srcAspect=(float)unscaledBitmap.getWidth()/(float)unscaledBitmap.getHeight();
            final float dstAspect = (float)dstWidth / (float)dstHeight;

            if (srcAspect > dstAspect)
            {
                final int srcRectWidth = (int)(unscaledBitmap .getHeight() * dstAspect);
                final int srcRectLeft = (unscaledBitmap.getWidth() - srcRectWidth) / 2;
                srcRect = new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, unscaledBitmap.getHeight());
            }
            else
            {
                final int srcRectHeight = (int)(unscaledBitmap.getWidth() / dstAspect);
                final int srcRectTop = (unscaledBitmap.getHeight() - srcRectHeight) / 2;
                srcRect = new Rect(0, srcRectTop, unscaledBitmap.getWidth(), srcRectTop + srcRectHeight);
            }
        }
        else
        {
            srcRect = new Rect(0, 0, unscaledBitmap.getWidth(), unscaledBitmap.getHeight());
        }
        int sourceWidth = unscaledBitmap.getWidth();
        int sourceHeight = unscaledBitmap.getHeight();
        Rect dstRect = null;

        if (scalingLogic == ScalingUtilities.ScalingLogic.FIT)
        {
            final float srcAspect=(float)sourceWidth/(float)sourceHeight;

            final float dstAspect = (float)dstWidth / (float)dstHeight;

            // Example: a 1000x500 source has aspect 2.0, which is above 0.75, so the output is 480
            // wide and 480/2.0 = 240 tall; a 600x1200 source has aspect 0.5, giving 640*0.5 = 320
            // wide and 640 tall.
            if (srcAspect > dstAspect)
            {
                dstRect = new Rect(0, 0, dstWidth, (int)(dstWidth / srcAspect) );

            }
            else
            {
                dstRect = new Rect(0, 0, (int)(dstHeight * srcAspect), dstHeight);
            }
        }
        else
        {
            dstRect = new Rect(0, 0, dstWidth, dstHeight);

        }
        Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(),Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(scaledBitmap);


        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // drawBitmap scales srcRect onto dstRect, and FILTER_BITMAP_FLAG applies bilinear
        // filtering so the scaled image comes out smooth.
        canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, paint);
        // Every occurrence of this literal is removed from adres before it is used as the output
        // path.
        String fotograf_adresi = adres.replace("/content//:", "");
        final File file = new File(fotograf_adresi);
        FileOutputStream fileOutputStream = null;
        try
        {
            // FileOutputStream creates the file at this path, or truncates it if it already
            // exists.
            fileOutputStream = new FileOutputStream(file);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            // If the file cannot be opened, the scaled bitmap is still returned, so the caller
            // cannot tell that nothing was written.
            return scaledBitmap;
        }
        // compress does not close the stream, so it is closed below.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);

        try
        {
            fileOutputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return scaledBitmap;
    }

    public static Bitmap fotoBoyutlandir(String kaynakAdres,int yukseklik,int genislik)throws IOException
    {
        FileOutputStream fos=null;
        Bitmap resultBitmap = null;
        // decodeFile returns null for a missing or unreadable file, and the next line then throws
        // NullPointerException.
        Bitmap resim = BitmapFactory.decodeFile(kaynakAdres);
        int width = resim.getWidth();
        int height = resim.getHeight();
        // Each axis is scaled on its own, so the aspect ratio can change: a 1000x500 image with
        // genislik 200 and yukseklik 300 gives factors 0.2 and 0.6 and a 200x300 result.
        float hesaplananGenislik = ((float) genislik) / width;
        float hesaplananYukseklik = ((float) yukseklik) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(hesaplananGenislik, hesaplananYukseklik);
        resultBitmap = Bitmap.createBitmap(resim, 0, 0, width, height, matrix, true);
        // The result overwrites the source file at kaynakAdres.
        File pictureFile=new File(kaynakAdres);
        try
        {
            fos=new FileOutputStream(pictureFile);
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
            // The error is logged and then rethrown, so the caller learns that nothing was
            // written.
            throw e;
        }

        resultBitmap.compress(Bitmap.CompressFormat.PNG, 10,fos);
        fos.close();
        return resultBitmap;
    }
}
