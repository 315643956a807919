/*
 * Persists DownloadInfo records in SQLite through DownloadDatabaseHelper. insert looks a row up by
 * the record's URL and then either merges into it or writes a new one. The update methods change
 * selected fields of the row bound to a key, query reads every row back, and the clear methods
 * delete one row or all rows. Each database method takes the shared static sLock, reopens the
 * database if an earlier call closed it, works inside a transaction and closes the database again,
 * so the db field is normally closed between calls. Table, column and where-clause strings other
 * than the public constants come from StringDecoder.
 */
package app.qrscan.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.qrscan.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao
{

    //  Constants
    // ==========================================================================
    public static final String TABLE = "download";
    public static final String TYPE = "type";
    public static final String DOWNLOAD_URL = "url";
    public static final String NAME = "name";
    public static final String SIZE = "size";
    public static final String STATUS = "status";
    public static final String PATH = "path";
    public static final String PACKAGE = "pkg";

    //  Fields
    // ==========================================================================
    private SQLiteDatabase db;

    /**
     * Projection used by every query: the URL column, five column names from StringDecoder and the
     * package column. query reads cells by getColumnIndex, so the order here does not matter. A
     * name left out would make getColumnIndex return -1, and the matching getString call would
     * then throw.
     */
    public final static String COLUMUS[] =
            {DOWNLOAD_URL, StringDecoder.decodeString(""),
                    StringDecoder.decodeString(""),
                    StringDecoder.decodeString(""),
                    StringDecoder.decodeString(""),
                    StringDecoder.decodeString(""), PACKAGE};
    private Context mContext;
    private DownloadDatabaseHelper mDatabaseHelper;
    /**
     * Static, so all DownloadDao instances lock on one object and their locked open-use-close
     * sections never interleave.
     */
    public static final byte[] sLock = new byte[0];

    public DownloadDao(Context context)
    {
        mContext = context;
        mDatabaseHelper = new DownloadDatabaseHelper(mContext);
        // Opens the database at once; each later method closes it when done and reopens it on
        // demand through the same helper.
        db = mDatabaseHelper.getWritableDatabase();

    }

    /**
     * Maps every field of down, empty and null ones included, for a full-row write; returns null
     * when down is null. Within this class only insert's new-row branch calls it.
     */
    public ContentValues putData(DownloadInfo down)
    {
        if (down == null)
        {
            return null;
        }

        ContentValues values = new ContentValues();
        values.put(DOWNLOAD_URL, down.getUrl());
        values.put(StringDecoder.decodeString(""), down.getType());
        values.put(StringDecoder.decodeString(""), down.getName());
        values.put(StringDecoder.decodeString(""), down.getSize());
        values.put(StringDecoder.decodeString(""), down.getStatus());
        values.put(StringDecoder.decodeString(""), down.getPath());
        values.put(PACKAGE, down.getPackageName());
        return values;

    }

    public void insert(DownloadInfo temp)
    {

        if (temp == null)
        {
            return;
        }

        try
        {
            synchronized (sLock)
            {
                // This check is needed because each earlier call ended by closing db.
                if (!db.isOpen())
                {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String whereClause = StringDecoder.decodeString("");
                // Only the row count of this lookup is used, with the record's URL bound as the
                // single argument, to choose between merging into an existing row and writing a
                // new one.
                Cursor c = db.query(StringDecoder.decodeString(""), COLUMUS, whereClause, new String[]{temp.getUrl()}, null, null, null);
                if (c.getCount() > 0)
                {
                    // existing row: update the non-empty fields
                    ContentValues values = new ContentValues();
                    // Only non-empty fields overwrite the stored row. A DownloadInfo carrying just
                    // a new status keeps the stored size, type, path and package, and the name and
                    // URL are never rewritten in this branch.
                    if (!TextUtils.isEmpty(temp.getStatus()))
                    {
                        values.put(StringDecoder.decodeString(""), temp.getStatus());
                    }
                    if (!TextUtils.isEmpty(temp.getSize()) && !"".equals(temp.getSize()))
                    {
                        values.put(StringDecoder.decodeString(""), temp.getSize());
                    }

                    if (!TextUtils.isEmpty(temp.getType()))
                    {
                        values.put(StringDecoder.decodeString(""), temp.getType());
                    }
                    if (!TextUtils.isEmpty(temp.getPackageName()))
                    {
                        values.put(PACKAGE, temp.getPackageName());
                    }
                    if (!TextUtils.isEmpty(temp.getPath()))
                    {
                        values.put(StringDecoder.decodeString(""), temp.getPath());
                    }

                    // When no field was non-empty, values is empty and SQLiteDatabase.update
                    // throws IllegalArgumentException, which the outer catch absorbs.
                    db.update(StringDecoder.decodeString(""), values, StringDecoder.decodeString(""), new String[]{temp.getUrl()});

                } else
                {
                    // new row
                    ContentValues values = putData(temp);
                    // replace writes the full row built by putData, which cannot return null here
                    // because temp was checked at the top.
                    db.replace(StringDecoder.decodeString(""), null, values);
                }
                c.close();

                // Marking success before endTransaction is what commits the update or replace;
                // without it the work would roll back.
                db.setTransactionSuccessful();
                db.endTransaction();
            }

        } catch (Exception e)
        {

        } finally
        {
            // The close sits in finally under its own lock section, so it runs whether the work
            // succeeded or threw.
            synchronized (sLock)
            {
                if (db.isOpen())
                {
                    db.close();
                }
            }
        }

    }

    /**
     * Returns every stored row as a new DownloadInfo. If an exception occurs partway, the stack
     * trace is printed and the rows collected so far are returned, possibly none.
     */
    public List<DownloadInfo> query()
    {
        synchronized (sLock)
        {
            List<DownloadInfo> list = new ArrayList<DownloadInfo>();
            try
            {

                if (!db.isOpen())
                {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                Cursor mCursor = db.query(StringDecoder.decodeString(""), COLUMUS, null, null, null,
                        null, null);
                // On an empty table the cursor is already after the last row, so the loop never
                // runs and an empty list is returned.
                mCursor.moveToFirst();
                DownloadInfo temp;
                while (!mCursor.isAfterLast())
                {
                    temp = new DownloadInfo();
                    temp.setUrl(mCursor.getString(mCursor
                            .getColumnIndex(DOWNLOAD_URL)));
                    temp.setType(mCursor.getString(mCursor
                            .getColumnIndex(StringDecoder.decodeString(""))));

                    temp.setSize(mCursor.getString(mCursor
                            .getColumnIndex(StringDecoder.decodeString(""))));
                    temp.setName(mCursor.getString(mCursor
                            .getColumnIndex(StringDecoder.decodeString(""))));

                    temp.setStatus(mCursor.getString(mCursor
                            .getColumnIndex(StringDecoder.decodeString(""))));
                    temp.setPath(mCursor.getString(mCursor
                            .getColumnIndex(StringDecoder.decodeString(""))));
                    temp.setPackageName(mCursor.getString(mCursor
                            .getColumnIndex(PACKAGE)));

                    // Inserting at index 0 reverses cursor order: rows read as A, B, C come back
                    // as C, B, A.
                    list.add(0, temp);

                    mCursor.moveToNext();
                }
                mCursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                {
                    // If an exception skipped setTransactionSuccessful, endTransaction rolls the
                    // transaction back; for this read that only discards it.
                    db.endTransaction();
                    if (db.isOpen())
                    {
                        db.close();
                    }
                }
            }

            return list;
        }

    }

    /**
     * Deletes the rows that the stored where clause matches with key bound as its only argument.
     * Any exception is caught and the method returns silently.
     */
    public void clear(String key)
    {
        synchronized (sLock)
        {
            try
            {
                if (!db.isOpen())
                {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String whereClause = StringDecoder.decodeString("");
                db.delete(StringDecoder.decodeString(""), whereClause, new String[]{key});
                db.setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                {
                    db.endTransaction();
                    if (db.isOpen())
                    {
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * A null where clause makes delete remove every row in the table.
     */
    public void clear()
    {
        synchronized (sLock)
        {
            try
            {
                if (!db.isOpen())
                {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                db.delete(StringDecoder.decodeString(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                {
                    db.endTransaction();
                    if (db.isOpen())
                    {
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * Applies the same selective merge as insert's update branch to the row bound to key, but
     * inserts nothing when no row matches. A null down throws inside the try and is swallowed.
     */
    public void update(String key,DownloadInfo down)
    {
        synchronized (sLock)
        {
            try
            {
                if (!db.isOpen())
                {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (!TextUtils.isEmpty(down.getStatus()))
                {
                    values.put(StringDecoder.decodeString(""), down.getStatus());
                }
                if (!TextUtils.isEmpty(down.getSize()) && !"".equals(down.getSize()))
                {
                    values.put(StringDecoder.decodeString(""), down.getSize());
                }

                if (!TextUtils.isEmpty(down.getType()))
                {
                    values.put(StringDecoder.decodeString(""), down.getType());
                }
                if (!TextUtils.isEmpty(down.getPackageName()))
                {
                    values.put(PACKAGE, down.getPackageName());
                }
                if (!TextUtils.isEmpty(down.getPath()))
                {
                    values.put(StringDecoder.decodeString(""), down.getPath());
                }

                db.update(StringDecoder.decodeString(""), values, StringDecoder.decodeString(""), new String[]{key});
                db.setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                {
                    db.endTransaction();
                    if (db.isOpen())
                    {
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * A null status leaves values empty, so update throws, the catch swallows it and nothing
     * changes. An empty string, unlike null, is written as is.
     */
    public void updateStatus(String key,String status)
    {
        synchronized (sLock)
        {
            try
            {
                if (!db.isOpen())
                {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (status != null)
                {
                    values.put(StringDecoder.decodeString(""), status);
                }

                db.update(StringDecoder.decodeString(""), values, StringDecoder.decodeString(""), new String[]{key});
                db.setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                {
                    db.endTransaction();
                    if (db.isOpen())
                    {
                        db.close();
                    }
                }
            }
        }
    }

    public void updateSize(String key,String status, String size)
    {
        synchronized (sLock)
        {
            try
            {
                if (!db.isOpen())
                {
                    db = mDatabaseHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (status != null)
                {
                    values.put(StringDecoder.decodeString(""), status);
                }
                // Unlike status, size is written only when non-empty, so updateSize(key, "done",
                // "") changes only the status. A null status together with an empty size leaves
                // values empty, and nothing is updated.
                if (!TextUtils.isEmpty(size))
                {
                    values.put(StringDecoder.decodeString(""), size);
                }

                db.update(StringDecoder.decodeString(""), values, StringDecoder.decodeString(""), new String[]{key});
                db.setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                {
                    db.endTransaction();
                    if (db.isOpen())
                    {
                        db.close();
                    }
                }
            }
        }
    }
}
