/*
 * Owns the local "usersDb" SQLite database at schema version 1, whose tables are created on demand
 * rather than in onCreate. saveUserPost and hasPostId work on caller-named tables of post ids, and
 * hasImageUrl checks the user_mages image cache that ImageDownloadTask fills. Each of them checks
 * tableExists first, and database errors are swallowed, so the methods return false or do nothing.
 */
package app.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class UsersDatabaseHelper extends SQLiteOpenHelper {

   public final String logTag ="TAG";

   public UsersDatabaseHelper(Context context) {
      super(context, "usersDb", (SQLiteDatabase.CursorFactory)null, 1);
   }

   /**
    * Looks the name up in sqlite_master and returns true only when at least one entry matches. The
    * cursor is closed on both paths, and any Exception, including one from getCount, gives false.
    */
   public static boolean tableExists(SQLiteDatabase db,  String tableName) {
      try
      {
         Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
         if(cursor==null)return false;
         boolean result;

            try {
               result = cursor.getCount() > 0;
            } catch (Throwable error) {
               try {
                  throw error;
               } catch (Throwable rethrown) {
                  try {
                     CloseableKt.closeFinally(cursor, error);
                     throw rethrown;
                  } catch (Exception e) {
                     return false;
                  }
               }
            }

            CloseableKt.closeFinally(cursor, (Throwable)null);
            return result;

      } catch (Exception e) {
         return false;
      }
   }

   public void onCreate(SQLiteDatabase db) {
   }

   /**
    * Runs only when the version passed to the constructor rises above the stored one. It drops
    * just the users table and leaves the tables created on demand in place.
    */
   public void onUpgrade(SQLiteDatabase db, int one, int two) {
      try {
         db.execSQL("DROP TABLE IF EXISTS users");
      } catch (Exception ignored) {
      }
   }

   /**
    * tableName is concatenated into the SQL, so it must be a valid table identifier. A post id
    * already present is skipped, so only this check, not a UNIQUE constraint, keeps one row per
    * id.
    */
   public final void saveUserPost(String tableName, String uid) {
      try {
      SQLiteDatabase db = this.getWritableDatabase();
         if (!tableExists(db, tableName)) {
            String query = "CREATE TABLE IF NOT EXISTS " + tableName + " (id INTEGER PRIMARY KEY AUTOINCREMENT, postId TEXT)";

            db.execSQL(query);
            Log.i(logTag, " create table : " + Unit.INSTANCE);
         }

         if (!hasPostId(uid, tableName)) {
            ContentValues values = new ContentValues();
            values.put("postId", uid);
            long rowId = db.insert(tableName, (String) null, values);
            Log.i(logTag, " create row : " + rowId + " IN " + tableName);
            db.close();

         }
      } catch (Exception ignored) {

      }
   }


   /**
    * Returns true only if the table exists and has a row with this postId; a missing table or any
    * error returns false.
    */
   public final boolean hasPostId(String value, String tableName) {
      try{
      String query = "SELECT * FROM " + tableName + " WHERE postId = ?";

         SQLiteDatabase db = this.getReadableDatabase();
         if (tableExists(db, tableName)) {
            Cursor cursor = db.rawQuery(query, new String[]{value});
            if (cursor.moveToFirst()) {
               cursor.close();
               return true;
            }
            cursor.close();
         } else {
            Log.i(logTag, "isValueExist: table Not found");
         }

      }catch (Exception ignored){

      }
      return false;
   }
   public final boolean hasImageUrl( String url) {
         String tableName = "user_mages";
         String query = "SELECT * FROM " + tableName + " WHERE url = ?";

      try {
         SQLiteDatabase db = this.getReadableDatabase();
         if (tableExists(db, tableName)) {
            Cursor cursor = db.rawQuery(query, new String[]{url});
            if (cursor.moveToFirst()) {
               cursor.close();
               return true;
            }
            cursor.close();
         } else {
            Log.i(logTag, "Table " + tableName + " not found");
         }
      }catch (Exception ignored){

      }
      return false;
   }
}
