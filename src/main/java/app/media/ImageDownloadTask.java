/*
 * Downloads an image off the main thread and stores it in the local SQLite cache that
 * MediaManager.loadCachedBitmap reads. The bitmap is re-encoded as JPEG and kept as Base64 text in
 * the user_mages table. Its row key is the URL with separator characters removed, the same key
 * MediaManager derives. Errors in the database step are swallowed; any other failure, such as a
 * bad URL or an unreadable stream, is rethrown from doInBackground.
 */
package app.media;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

public final class ImageDownloadTask extends AsyncTask<Void, Integer, String> {


   public final MediaManager manager;
   public final String photoUrl;

   public ImageDownloadTask(MediaManager manager,String photo) {
      super();
      this.manager = manager;
      this.photoUrl = photo;
   }

   /**
    * Runs on the AsyncTask worker thread; the returned text goes to onPostExecute, which only
    * calls the superclass.
    */
   public String doInBackground(Void... params) {
      try {
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                      .permitAll().build();
      StrictMode.setThreadPolicy(policy);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      String photo = this.photoUrl;

              URL url = new URL(photo);
              InputStream in = url.openStream();
              // If the stream is not a decodable image, decodeStream returns null and the compress
              // call below throws, ending the task through the outer catch.
              Bitmap img =
                      BitmapFactory.decodeStream(
                              in);
              // The connection is released once the image is read.
              in.close();
              // Quality 100 is the highest JPEG setting, though the encoding is still lossy; the
              // whole image is held in memory as bytes before it is Base64-encoded.
              img.compress(Bitmap.CompressFormat.JPEG, 100, stream);
              // Create a byte array from ByteArrayOutputStream
              byte[] byte_arr = stream.toByteArray();
              String encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
              String pattern = "[/\\.:,=?%-]";
              Pattern nativePattern = Pattern.compile(pattern);
              String replacement = "";

              Pattern p = nativePattern;
              CharSequence input = photo;
              Matcher m = p.matcher(input);

              String key = m.replaceAll(replacement);
          UsersDatabaseHelper database = manager.database;
          if(!database.hasImageUrl(key)) {
              try {
                  SQLiteDatabase db = database.getWritableDatabase();
                  boolean exists = UsersDatabaseHelper.tableExists(db, "user_mages");
                  String logTag = database.logTag;
                  if (!exists) {
                      db.execSQL("CREATE TABLE IF NOT EXISTS user_mages (id INTEGER PRIMARY KEY AUTOINCREMENT, imageArray TEXT, url TEXT)");
                      Log.i(logTag, "user_mages was not exists now created table : user_mages " + Unit.INSTANCE);
                  }
                  // Checked again after the table is ensured, so a key already stored is not
                  // inserted a second time.
                  if (!database.hasImageUrl(key)) {
                      ContentValues values = new ContentValues();
                      values.put("imageArray", encodedImage);
                      values.put("url", key);
                      Log.i(logTag, " create row : " + db.insert("user_mages", null, values) + " IN user_mages");
                      db.close();
                  }
              } catch (Exception ignored) {
              }
          }
          else{
              Log.i(manager.logTag,"image is already exists");
          }

      String result = "Task completed!";
      return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public void onPostExecute(String result) {
      super.onPostExecute(result);
   }

   public void onProgressUpdate(Integer[] values) {
      super.onProgressUpdate(Arrays.copyOf(values, values.length));
   }

   // Rethrows checked exceptions without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
