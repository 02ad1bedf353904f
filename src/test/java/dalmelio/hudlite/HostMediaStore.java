/*
 * Acts as the media provider for the app. serve reads a CSV library into a static row list,
 * registers the provider under the media authority, and gives Robolectric's media player each
 * track's duration. query returns every row in the projection's column order, ignoring selection
 * and sort order. Album art always fails with FileNotFoundException, and the write methods change
 * nothing.
 */
package dalmelio.hudlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Host stand-in for the phone's media provider: serves the audio rows of a CSV library
 * (path,title,artist,duration_ms,album_id) and no album art, and tells Robolectric's media player
 * each track's duration.
 */
public class HostMediaStore extends ContentProvider {
	/**
	 * The order matches the CSV columns, so a column's index here is its field index in each row.
	 */
	static final String[] COLUMNS = { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID };
	/**
	 * Static, so the provider instance Robolectric creates sees what serve loaded; each serve
	 * replaces the list.
	 */
	private static final List<String[]> rows = new ArrayList<String[]>();

	/** Reads the library and registers the provider under the media authority. */
	public static void serve(Reader csv) throws IOException {
		rows.clear();
		BufferedReader reader = new BufferedReader(csv);
		for (String line; (line = reader.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				// The limit of -1 keeps trailing empty fields, so a row with an empty album id
				// still has five entries.
				String[] row = line.split(",", -1);
				rows.add(row);
				// The duration field must be an integer; any other text throws
				// NumberFormatException and stops loading at that line.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(row[0]),
						new ShadowMediaPlayer.MediaInfo(Integer.parseInt(row[3].trim()), 0));
			}
		}
		Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
	}

	/** The library named by -Dhud.music, else the tests' own. */
	public static void serveDefault() throws IOException {
		String file = System.getProperty("hud.music");
		// A file named by the system property wins; otherwise the bundled music.csv resource is
		// read as UTF-8.
		serve(file != null ? new java.io.FileReader(file)
				: new InputStreamReader(HostMediaStore.class.getResourceAsStream("/music.csv"), StandardCharsets.UTF_8));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (String[] row : rows) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				// Maps each requested column to its CSV field by its position in COLUMNS; a column
				// not in COLUMNS gives index -1, and the lookup throws.
				values[i] = row[java.util.Arrays.asList(COLUMNS).indexOf(projection[i])];
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		throw new FileNotFoundException("no album art: " + uri);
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
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
