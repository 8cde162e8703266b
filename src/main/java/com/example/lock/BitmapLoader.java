package com.example.lock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BitmapLoader { 
 
  /**
   * Returns null when the file does not exist. Only FileNotFoundException is caught.
   */
  public static Bitmap decodeBitmap(String path){
    Bitmap bmp = null ;
    
    try {
      bmp = BitmapFactory.decodeStream(new FileInputStream(path));
    } catch ( FileNotFoundException e ) {
      e.printStackTrace();
    }
    return bmp ;
  }
}
