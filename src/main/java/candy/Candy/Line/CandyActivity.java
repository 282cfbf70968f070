/*
 * Hosts the game: it loads the engine's native libraries, builds a full-screen layout with the GL
 * surface and a bottom banner ad, and listens to the Director's lifecycle so that onSurfaceChanged
 * can push the first Loading scene exactly once. Pause and resume are passed on to the Director,
 * PubSoundPool and an optional ActivityState monitor. Two Handlers move work onto their own
 * thread: showAd posts to handler, which loads an interstitial, and XTAD's load callback posts to
 * mHandler, which shows its dialog. The back path runs through onback, which checks a stored
 * rating flag and picks either the JiFenExit list or the rating dialog.
 */
package candy.Candy.Line;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.xt.ads.game.XTAD;

import java.io.IOException;

public class CandyActivity extends Activity implements Director.IDirectorLifecycleListener,MyAdListener
{
    
    /**
     * Replaced by each loadInterstitial call; displayInterstitial expects it to have been created
     * already.
     */
    private InterstitialAd interstitial;  
    private GameManager g = null;
    protected WYGLSurfaceView mGLView;
    /**
     * Set to true by Rate; onback reads it to decide between the JiFenExit list and the rating
     * dialog.
     */
    public static final String KEY_IF_RATING = "rating";
	public static final String SHARED_MAIN = "main";
	public static final String SHARED_MAIN_XML = SHARED_MAIN + ".xml";
	
	RelativeLayout.LayoutParams adParams;
	AdView adView;
	/**
	 * Passed to every showMore call, for the JiFenExit and show_Item objects.
	 */
	Handler offerWallHandler = new Handler();
	private WindowManager  manager;	
	/**
	 * jfnew and jfall are given only to the XTAD constructor.
	 */
	String jfnew = "http://offers.example/api/a.php?cid=004002";
	String jfall = "http://offers.example/api/a.php?cid=004002";
	
	  /**
	   * Message 0, sent by showAd, starts the interstitial load on the Looper this handler is
	   * bound to, so showAd does not have to run on that thread itself.
	   */
	  Handler handler = new Handler() {   
	        public void handleMessage(Message msg) {   
	             super.handleMessage(msg);    
	             switch (msg.what) {   
	                 case 0:   
	                     System.out.println("qztest: handler" );   
	                 	showInterstitial();
	                    break;
	             } 	        	
	        } 	    	  
	    };
	
	/**
	 * Assigned in onCreate; Rate and onback read it, so they must not run before onCreate.
	 */
	SharedPreferences mShared = null;
	private JiFenExit jf ;
	private show_Item show;

    @Override
    public void finish() {
    	
        super.finish();
    }
    
	static {
        // A static initializer, so the libraries are loaded before any instance of the activity
        // uses engine classes.
        System.loadLibrary("wiengine");
        System.loadLibrary("wiengine_binding");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        manager = getWindowManager();
        mShared = getSharedPreferences(SHARED_MAIN, MODE_PRIVATE);

        // If Assets.init throws IOException, the rest of this block is skipped: no GL surface,
        // banner or GameManager is created, but the code after the catch still runs.
        try {
            Assets.init(this);
            // Must come before setContentView; Android rejects window feature requests once
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mGLView = new WYGLSurfaceView(this);
            RelativeLayout view = new RelativeLayout(this);
            view.addView(mGLView);
            setContentView(view);
            
            adView = new AdView(this);
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            			// The banner spans the full width and is pinned to the bottom; it is added
            			// after the GL view, so it draws on top of it.
            			adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            			view.addView(adView, adParams);
        	            AdRequest adRequest = new AdRequest.Builder().build();
        	            
        	           adView.loadAd(adRequest);
            
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // Registering the listener is what makes onSurfaceChanged run, and that is where the
            // first scene is started.
            Director.getInstance().addLifecycleListener(this);
            Director.getInstance().setDisplayFPS(false);
            g = new GameManager(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
       
		// Runs whether or not the try block succeeded.
		jf = new JiFenExit(this,"http://offers.example/api/a.php?cid=003004");
		jf.addJFQ();
		
		show = new show_Item(this,"http://offers.example/api/a.php?cid=003004");
		show.addJFQ();
		
		xtad = new XTAD(this,jfnew,jfall); 
		xtad.setDownAllAtStart(false);
		// loadFinsh posts message 0 to mHandler, so showDialog runs on mHandler's thread rather
		// than on the thread of the callback.
		xtad.setResultForDown(new XTAD.resultForDown() {
			
			@Override
			public void loadFinsh() {
				Message message = mHandler.obtainMessage();
				message.what = 0;
				message.sendToTarget();
				
			}
		});
		xtad.start();
	}
    XTAD xtad;
	public Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			switch(msg.what)
			{
				case 0:
					xtad.showDialog();
					break;
				default:
					break;
			}

		}

	};
    @Override
    public void onDestroy() {
    	Log.e("onDestroy", "TAG");
        super.onDestroy();
        Director.getInstance().end();
        // xtad is assigned at the end of onCreate, so it is set here as long as onCreate
        // completed.
        xtad.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Director.getInstance().pause();
        PubSoundPool.stop();
        // state stays null until setStateMonitor is called.
        if (state != null) {
			state.act_pause();
		}
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Director.getInstance().resume();
        // A non-zero id means a track was playing before onPause stopped the pool, so it is
        // started again.
        if (PubSoundPool.curr_play_id != 0) {
			PubSoundPool.play(this, PubSoundPool.curr_play_id);
		}
        if (state != null) {
        	state.act_resume();
		}
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDirectorEnded() {
    	System.out.println("qztest: "+0);
    }

    @Override
    public void onDirectorPaused() {
    	System.out.println("qztest: "+1);
    }

    @Override
    public void onDirectorResumed() {
    	System.out.println("qztest: "+2);
    }

    @Override
    public void onDirectorScreenCaptured(String filePath) {
    	System.out.println("qztest: "+3);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    	// Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape; every other requested orientation
    	// is handled as portrait.
    	boolean landscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Log.d("xltest", "onSurfaceChanged,w=" + width + ",h=" + height + (!mStarted && ((landscape && width >= height) || (!landscape && width <= height))));

        // start only once the surface matches the requested orientation
        if (!mStarted && ((landscape && width >= height) || (!landscape && width <= height))) {
			// The flag keeps Loading from being pushed again on later surface changes. With
			// landscape requested, 800x480 starts the game, while 480x800 waits for the next
			// change.
			mStarted = true;
			toLayer(0, 0);
		}
    }

    @Override
    public void onSurfaceCreated() {
    	System.out.println("qztest: "+8);
    	
    }
    private boolean mStarted;
    @Override
	public void onSurfaceDestroyed() {
		System.out.println("qztest: "+7);
		Log.e("onSurfaceDestroyed", "TAG");
	}
    /**
     * Uses replaceScene, so the current scene is swapped out rather than kept beneath the menu.
     */
    public void openGameMain(float v) {
		System.out.println("qztest: "+6);
		Scene main = Scene.make();
		main.autoRelease(true);
		main.addChild(new GameMain(g));
		Director.getInstance().replaceScene(main);
	}
    
	ActivityState state;
	public void setStateMonitor(ActivityState pmonitor) {
		state = pmonitor;
		System.out.println("qztest: "+5);
	}

	/**
	 * The arguments are ignored; every call pushes a new Loading scene over the current one.
	 */
	public void toLayer(float v, int process) {
		System.out.println("qztest: "+4);
		Scene loading = Scene.make();
		loading.autoRelease(true);
		loading.addChild(new Loading(g));
		Director.getInstance().pushScene(loading);

	}

	/**
	 * Each call creates a new InterstitialAd with its own listener, whose shown flag starts out
	 * false.
	 */
	private void loadInterstitial(String id)   
    {  
        interstitial = new InterstitialAd(this);  
        interstitial.setAdUnitId(id);  
          
        interstitial.setAdListener(new AdListener(){  
            boolean shown = false;
            public void onAdLoaded()   
            {  
                // Only the first load is shown, so the ad that displayInterstitial then loads does not show itself.
                if (!shown) {
                    shown = true;
                    displayInterstitial();  
                }
            }  
        });  
        AdRequest adRequest = new AdRequest.Builder().build();
      
        interstitial.loadAd(adRequest); 
        
    } 
	/**
	 * Does nothing until the ad has loaded; after showing, it loads the next ad into the same
	 * object, and the listener's shown flag stops that ad from showing itself.
	 */
	public void displayInterstitial()   
    {  
        if (interstitial.isLoaded()) 
        {  
            interstitial.show();  
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest); 
        }  
    } 
	
	public void showInterstitial(){
		
			loadInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID");  
		
	}

	/**
	 * Goes through handler instead of calling showInterstitial directly, so the ad work runs on
	 * the handler's thread.
	 */
	@Override
	public   void showAd() {
		
		System.out.println("qztest: show");      	
		Message msg = new Message();   
	 	msg.what = 0;	
	 	handler.sendMessage(msg);   

	}  
	
	/**
	 * Both buttons close the activity; only "Rate Now" calls Rate first. The dialog is built on
	 * the calling thread and shown through runOnUiThread.
	 */
	public void MyshowDialog(){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setIcon(R.drawable.five_star);
	        builder.setTitle("Rate Me");
	        
	        builder.setMessage("If this game inspire you,please rate me,thanks!");
	        builder.setPositiveButton("Maybe Later", new DialogInterface.OnClickListener()
	        {
	         
	             public void onClick(DialogInterface dialog, int whichButton)
	             {  
	
	        		 CandyActivity.this.finish();		

	             }
	        });
	        builder.setNegativeButton("Rate Now", new DialogInterface.OnClickListener()
	        { 
	          
	             public void onClick(DialogInterface dialog, int whichButton)
	              {  
	             	
	            	 Rate();
	            	 CandyActivity.this.finish();		
	             }
	        }); 
	        runOnUiThread(new Runnable() {

				@Override
				public void run() {	
					builder.create().show();
		}}); 
	    }
    

	private static final String APP_MARKET = "market://details?id=candy.Candy.Line";
	/**
	 * Opens the store page, then stores the rating flag with commit, which writes synchronously,
	 * so the next onback call goes to the JiFenExit list.
	 */
	public void Rate(){
		Uri uri = Uri.parse(APP_MARKET);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		CandyActivity.this.startActivity(it);
		
		SharedPreferences.Editor editor01 = mShared.edit();
		editor01.putBoolean(KEY_IF_RATING, true);
		editor01.commit();
	
	}
	/**
	 * Called by GameMain for key presses; it needs mShared and, once the flag is set, the
	 * JiFenExit object from onCreate.
	 */
	public void onback() {
		 Log.e("onKeyDown", "TAG");
			if (mShared.getBoolean(KEY_IF_RATING, false)) {
				jf.showMore(offerWallHandler,manager);
			}else {
				MyshowDialog();
			}
	}
	
	public void showItem()
	{
		show.showMore(offerWallHandler,manager);
	}

}
