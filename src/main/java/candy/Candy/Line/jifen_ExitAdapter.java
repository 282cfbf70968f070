/*
 * Backs a GridView with entries added one by one as arrays of name, description, icon URL and
 * jifen. Each addApp starts a thread that fetches the icon into external storage, decodes it and
 * posts to the handler, which stores it in icons and sets it on any ImageView tagged with that
 * URL. getView fills a new or reused row, tags its ImageView with the URL and shows whatever icon
 * has arrived so far, null until then.
 */
package candy.Candy.Line;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The offer walls' grid: icon, name, description and points of each entry.
 */
public class jifen_ExitAdapter extends BaseAdapter {
	private Context context;
	private GridView grid;
	private Handler handler;
	/**
	 * Each array is name, desc, img, jifen in that order; getView reads indexes 0, 1 and 3 for
	 * text and 2 for the icon.
	 */
	private List<String[]> apps = new ArrayList<String[]>();
	/** Icons decoded so far, by URL; only touched on the handler's thread. */
	private Map<String, Bitmap> icons = new HashMap<String, Bitmap>();

	public jifen_ExitAdapter(Context c, GridView g, Handler h) {
		context = c;
		grid = g;
		handler = h;
	}

	public void clean() {
		// Only the entries are dropped: cached icons stay, and no data-set change is signalled
		// here.
		apps.clear();
	}

	public void addApp(String name, String desc, String img, String jifen) {
		apps.add(new String[] { name, desc, img, jifen });
		loadIcon(img);
	}

	/**
	 * Downloads the icon into the Temp folder unless it is there already, decodes it off the UI
	 * thread and sets it through the handler on the view tagged with its URL. A failed download
	 * leaves the icon empty.
	 */
	private void loadIcon(final String img) {
		new Thread() {
			public void run() {
				// The file is named by the last path segment, so ".../icons/bubble.png" is stored
				// as Temp/bubble.png, and two URLs ending in the same name share one file.
				File f = new File(Environment.getExternalStorageDirectory() + "/Temp/"
						+ img.substring(img.lastIndexOf('/') + 1));
				if (!f.exists()) {
					try {
						jifen_MyHttp.copy(new URL(img).openStream(), new FileOutputStream(f));
					} catch (Exception e) {
						// A partial file is removed, so the next attempt downloads again instead
						// of decoding it.
						f.delete();
						return;
					}
				}
				final Bitmap bm = BitmapFactory.decodeFile(f.getPath());
				// The view is found by tag because rows are recycled: a row now showing another
				// entry carries another tag and is left alone, and a row not built yet takes the
				// bitmap from icons in getView.
				handler.post(new Runnable() {
					public void run() {
						icons.put(img, bm);
						ImageView v = (ImageView) grid.findViewWithTag(img);
						if (v != null) {
							v.setImageBitmap(bm);
						}
					}
				});
			}
		}.start();
	}

	public int getCount() {
		return apps.size();
	}

	public Object getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given one, else inflates jifen_item.
		View v = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.jifen_item, parent, false);
		String[] b = apps.get(position);
		((TextView) v.findViewById(R.id.name)).setText(b[0]);
		((TextView) v.findViewById(R.id.desc)).setText(b[1]);
		((TextView) v.findViewById(R.id.jifen)).setText(b[3]);
		ImageView icon = (ImageView) v.findViewById(R.id.icon);
		// The tag is set before the bitmap so a later post from loadIcon can find this row.
		icon.setTag(b[2]);
		icon.setImageBitmap(icons.get(b[2]));
		return v;
	}
}
