/*
 * Wraps a prebuilt SQLite file shipped in the assets. The call order is createDatabase, then
 * openDatabase, then the queries, then close. createDatabase copies the asset into the app's
 * database folder only when nothing exists at that path. openDatabase opens the copy directly by
 * path, so the helper's own onCreate and onUpgrade have nothing to do, because the schema comes
 * with the asset.
 */
package zaldelix.vuga.english.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhraseDatabase extends SQLiteOpenHelper {
    private static String DATABASE_NAME = "vugaenglish.sqlite";
    @SuppressLint({"SdCardPath"})
    private static String databasePath = null;
    private SQLiteDatabase database;
    private File databaseFile;

    private final Context context;

    @SuppressLint({"SdCardPath"})
    public PhraseDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
        databasePath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private boolean checkDatabase() {
        try {
            this.databaseFile = this.context.getDatabasePath(DATABASE_NAME);
        } catch (SQLiteException e) {
        }
        // exists() is also true for a directory, in which case no copy is made and the later open
        // fails.
        return this.databaseFile.exists();
    }

    // Copies the database bundled in the assets into the app's database folder
    private void copyDatabase() throws IOException {
        // An asset that is missing makes open throw IOException, which createDatabase turns into
        // an Error.
        InputStream assetDatabase = this.context.getAssets().open(DATABASE_NAME);
        OutputStream databaseCopy = null;
        try {
            databaseCopy = new FileOutputStream(databasePath + DATABASE_NAME);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = assetDatabase.read(buffer);
                if (length > 0) {
                    databaseCopy.write(buffer, 0, length);
                } else {
                    databaseCopy.flush();
                    return;
                }
            }
        } finally {
            if (databaseCopy != null) {
                databaseCopy.close();
            }
            assetDatabase.close();
        }
    }

    public void createDatabase() {
        if (!checkDatabase()) {
            // The helper's getReadableDatabase creates the database folder and an empty file, so
            // the FileOutputStream below has a folder to write into. The copy then overwrites that
            // empty file.
            getReadableDatabase();
            try {
                copyDatabase();
            } catch (IOException e) {
                // The result is an Error, not an Exception, so a catch of Exception does not stop
                // it.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    public boolean openDatabase() {
        // The flags hold no read-only bit, so the file opens read-write. NO_LOCALIZED_COLLATORS
        // skips the locale collator setup, which would otherwise use an android_metadata table.
        this.database = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        if (this.database != null) {
            return true;
        }
        return false;
    }

    public Cursor getCategoryPhrases(int categoryId) {
        // The id is bound as a string argument, and the rows come in Id order.
        return this.database.rawQuery("SELECT * FROM phrases WHERE Category_Id = ? ORDER BY Id", new String[]{String.valueOf(categoryId)});
    }

    public Cursor getPhrases() {
        return this.database.rawQuery("SELECT * FROM phrases ORDER BY Id", null);
    }

    public void closeDatabase() {
        close();
    }

    @Override
    public synchronized void close() {
        // The database that openDatabase opened is closed here, and super.close closes the
        // helper's own.
        if (this.database != null) {
            this.database.close();
        }
        super.close();
    }
}
