// Stand-in for the phone's SIM phonebook provider (content://icc/adn; the phone is a device, not
// rebuilt here): serves the contact.N rows ("name;number") of the device data file, which is
// stubs/device.properties or the file named by the system property "device".
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class IccProvider extends ContentProvider {

    public static Properties device() {
        Properties device = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("device", "stubs/device.properties"))) {
            device.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return device;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] { "name", "number" });
        Properties device = device();
        for (int i = 1; device.containsKey("contact." + i); i++) {
            cursor.addRow(device.getProperty("contact." + i).split(";", 2));
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
