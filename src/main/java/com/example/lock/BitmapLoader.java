package com.example.lock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapLoader { 
 
  /**
   * Returns null when the file does not exist or can't be read. The file is closed after decoding.
   */
  public static Bitmap decodeBitmap(String path){
    Bitmap bmp = null ;
    
    try (FileInputStream in = new FileInputStream(path)) {
      bmp = BitmapFactory.decodeStream(in);
    } catch ( IOException e ) {
      e.printStackTrace();
    }
    return bmp ;
  }
}
