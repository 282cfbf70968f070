/*
 * Loads a list of promoted apps on a background thread and shows it in a dialog with a single
 * close button. It follows the same flow as JiFenExit: addJFQ starts the loader that fills
 * list_app, skipping each entry whose package cp.isInstall reports. showMore copies the list into
 * a grid, builds and shows the dialog on the UI thread and opens the chosen link on click. Its
 * URLEXIT and uuid are statics of this class alone, separate from those of JiFenExit.
 */
package candy.Candy.Line;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class show_Item {
	public static String uuid = "";
	/**
	 * Static, so the latest constructor call sets the URL for every show_Item instance.
	 */
	private static String URLEXIT ; 
	/**
	 * Synchronized because the loader thread writes it while showMore and the click handler read
	 * it.
	 */
	private List<App> list_app=Collections.synchronizedList(new ArrayList<App>());
	private Context context;
	private View mView;
	private Handler handler;
	private Dialog dialog;
	private WindowManager manager2;

	public show_Item(Context c, String url) {
		context = c;
		URLEXIT = url;
	}

	/**
	 * Returns before any items are loaded; showMore shows only what the loader has already added.
	 */
	public void addJFQ() {

		File f = new File(Environment.getExternalStorageDirectory()+"/Temp/");
         if(!f.exists()){
             f.mkdir();
         }   
        
		new setdata().start();
	}

	/**
	 * context must be an Activity, because it is cast for runOnUiThread; the grid holds a copy of
	 * list_app taken here.
	 */
	public void showMore(Handler h, WindowManager wm2) {
		manager2=wm2;
		handler=h;
		
		mView = ((LayoutInflater) context.getSystemService(
				Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.show_dialog,
				null);

		GridView gv = (GridView) mView.findViewById(R.id.gridview2);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Grid positions equal list_app indexes because the adapter is filled in list
				// order.
				if (list_app.get(position).getType().equals("market")) {

					try {
						Uri uri = Uri.parse(list_app.get(position).getUrl());
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						// If the store activity cannot be started, the exception is swallowed and
						// nothing opens.
						it.setClassName("com.android.vending",
								"com.android.vending.AssetBrowserActivity");
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(it);
					} catch (Exception e) {
					}

				} else {
					try {
						// Non-market links open through ACTION_VIEW with uuid added to the end.
						Uri uri = Uri.parse(list_app.get(position).getUrl()
								+ uuid);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(it);
					} catch (Exception e) {
					}	
				}

			}
		});

		jifen_ExitAdapter adapterExit = new jifen_ExitAdapter(context, gv,h);
		gv.setAdapter(adapterExit);
		adapterExit.clean();
		int len = list_app.size();
		for (int i = 0; i < len; i++) {

			adapterExit.addApp(list_app.get(i).getName(), list_app.get(i)
					.getDesc(), list_app.get(i).getImg(), list_app.get(i)
					.getJifen());
		}
		adapterExit.notifyDataSetChanged();

		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {

				Log.e("runOnUiThread", "JiFenExit");
				// The close button reads this field only when clicked, after the second runnable
				// has shown the dialog.
				dialog = new Dialog(context, R.style.processDialog);
				dialog.setCancelable(false);
				dialog.setContentView(mView);
				dialog.setCancelable(true);
			}
		});
		
		
		// Only dismisses the dialog; the Activity stays open.
		Button cancel = (Button) mView.findViewById(R.id.button1);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});

		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				dialog.show();
				Display d = manager2.getDefaultDisplay(); 

				WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
				// For a 1280 by 720 display the dialog is 640 high and 576 wide.
				p.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5
				p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
				dialog.getWindow().setAttributes(p); // 设置生效

			}
		});

	}
	
	/**
	 * Opens this app's own store page; failures are not caught.
	 */
	public void Rate(){
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }
	private void share(){
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+context.getPackageName());
		context.startActivity(Intent.createChooser(intent, "Share"));

	}

	/**
	 * Loader thread: waits 50 ms, clears list_app, posts to URLEXIT and parses a JSON array of app
	 * objects.
	 */
	private class setdata extends Thread {
		public void run() {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!list_app.isEmpty())
				list_app.clear();

			jifen_MyHttp myGetExit = new jifen_MyHttp(URLEXIT);
			String desExit = myGetExit.httpPost();

			// A null reply leaves the list empty.
			if (desExit != null) {
				JSONArray js = null;
				try {
					js = new JSONArray(desExit);
					int len = js.length();

					CheckPackage cp=new CheckPackage();
					for (int i = 0; i < len; i++) {
					
						JSONObject jsb = js.getJSONObject(i);
						String url=jsb.getString("url");
						// the package name follows the last '=' of the link
						String pkg=url.substring(url.lastIndexOf("=")+1,url.length());
						
						if(!cp.isInstall(pkg, context)){
							App app=new App();
							app.setName(jsb.getString("name"));
							app.setImg(jsb.getString("img"));
							app.setType(jsb.getString("type"));
							app.setUrl(jsb.getString("url"));
							app.setJifen(jsb.getString("jifen"));
							app.setDesc(jsb.getString("desc"));
		
							
							list_app.add(app);			
							System.out.println(pkg);
						}
						System.out.println(jsb.getString("name"));
					}

				} catch (JSONException e) {
					// A missing key or a bad element stops parsing here, keeping the entries added
					// so far.
					e.printStackTrace();
				}
	
			}

		}
	}
}
