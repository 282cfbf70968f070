/*
 * Main menu layer: initRect places the background, title and buttons, initView turns them into
 * sprites, and the constructor then starts the home music and the entrance effects. Touches pass
 * through buttonClick. While the settings dialog is open, points are moved into dialog-local space
 * and only the sound and music toggles respond; otherwise a menu button pulses, plays a click and
 * schedules its target method 0.15 s later through a TargetSelector that names the method by its
 * signature. Key presses are handed to the activity's onback. Play pushes a GameStage behind a
 * cross-fade, and help pushes a Help scene over the menu.
 */
package candy.Candy.Line;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

public class GameMain extends PubLayer {

    
    /**
     * Layer rects scaled by fw and fh; buttonClick hit-tests touches against them in the same
     * space.
     */
    WYRect rInfo ;
    WYRect rSetting;
    WYRect rMain;
    WYRect rTitle ;
    WYRect rPlay ;
    WYRect rHelp ;
    WYRect rAction ;
    Sprite splay;
    Sprite sTitle;
    Sprite sShare;
    Sprite sSetting;
    Sprite sHelp;
    Animation animsStar;
    /**
     * Set by createSetting. rVol and rMusic are relative to this dialog, which is why buttonClick
     * subtracts rWin's origin before testing them.
     */
    WYRect rWin;
    Sprite sWin;    
    Sprite sVol;
    Sprite sMusic;
	WYRect rVol;
	WYRect rMusic;
	CandyActivity act;
	
    public static final String KEY_IF_RATING = "rating";
	public static final String SHARED_MAIN = "main";
	public static final String SHARED_MAIN_XML = SHARED_MAIN + ".xml";
	private static final String APP_MARKET = "market://details?id=candy.Candy.Line";

	MyShared mShared ;
	SharedPreferences Shared = null;
    /**
     * initRect must run before initView, which reads the rects, and initView before ElementEffect,
     * which runs actions on splay and sTitle.
     */
    public GameMain(GameManager pgm) {
        super(pgm);
        act = pgm.act;
        jf = new JiFenExit(act,"http://offers.example/api/a.php?cid=003004");
        mShared = MyShared.getShared(Director.getInstance().getContext());
        initRect();
        initView();
        setTouchEnabled(true);
        setKeyEnabled(true);	
        PubSoundPool.play(act, R.raw.home);
        ElementEffect(0);
    }
	@Override
    public boolean wyKeyDown(KeyEvent keyEvent) {
        
    	act.onback();
		return super.wyKeyDown(keyEvent);
    }
	@Override
    public boolean wyTouchesBegan(MotionEvent event) {
        // Converts the touch into the GL space that the rects use before hit-testing.
        WYPoint pt = Director.getInstance().convertToGL(event.getX(), event.getY());
        buttonClick(pt);
        return super.wyTouchesBegan(event);
    }
    void buttonClick(WYPoint point){
    	// With fw at 1 and rWin starting at (100,200), a touch at (320,300) becomes (220,100),
    	// which lies inside rVol (x 210..260, y 90..140).
    	if (isDialog) {
			WYPoint dialogPoint = WYPoint.make(point.x - rWin.minX(), point.y
					- rWin.minY());
			if (rVol.containsPoint(dialogPoint)) {
				buttonDownImitate(sVol);
				// Flips the stored sound preference and copies the new value into
				// PubSoundPool._sound, so later playAction calls see it.
				boolean	_s = PrefUtil.getBoolPref("sound", true);
				PrefUtil.setBoolPref("sound", !_s);
				PubSoundPool._sound = !_s;
				if (PubSoundPool._sound) {
					sVol.setTexture(PubTexture2D
							.make(PubTextureManager.button_vol));
				} else {
					sVol.setTexture(PubTexture2D
							.make(PubTextureManager.button_vol_close));
				}
			} else if (rMusic.containsPoint(dialogPoint)) {
				buttonDownImitate(sMusic);
				// Writes the flipped value, then reads it back into PubSoundPool._music; the home
				// track is restarted or stopped to match.
				PrefUtil.setBoolPref("music", !PrefUtil.getBoolPref("music", true));
				PubSoundPool._music = PrefUtil.getBoolPref("music", true);
				if (PubSoundPool._music) {
					sMusic.setTexture(PubTexture2D
							.make(PubTextureManager.button_music));
					PubSoundPool.play(act, R.raw.home);
				} else {
					sMusic.setTexture(PubTexture2D
							.make(PubTextureManager.button_music_close));
					PubSoundPool.stop();
				}
			}
    	} else {
			if (rPlay.containsPoint(point)) {
				buttonDownImitate(splay);								  
				PubSoundPool.playAction(PubSoundPool.sound_button_click);
				// The selector string must match the signature toLayer(float, int). Process 1 is
				// not 5, so toLayer goes on to toMode. The 0.15 s delay lets most of the press
				// pulse play before the scene changes.
				scheduleOnce(new TargetSelector(this, "toLayer(float, int)",
						new Object[] { 0f,1 }), 0.15f);
			} else if (rSetting.containsPoint(point)) {
				buttonDownImitate(sSetting);
				PubSoundPool.playAction(PubSoundPool.sound_button_click);
				scheduleOnce(
						new TargetSelector(this, "createSetting(float)",
								new Object[] { 0f }), 0.15f);
			} else if (rHelp.containsPoint(point)) {
				buttonDownImitate(sHelp);
				PubSoundPool.playAction(PubSoundPool.sound_button_click);
				scheduleOnce(new TargetSelector(this, "toHelp(float)",
						new Object[] { 0f }), 0.15f);
			} else if (rInfo.containsPoint(point)) {
				buttonDownImitate(sShare);
				PubSoundPool.playAction(PubSoundPool.sound_button_click);
				scheduleOnce(new TargetSelector(this, "toShare(float)",
						new Object[] { 0f }), 0.15f);
			} 
		}
    }
    /**
     * Scales the sprite by 1.2 over 0.1 s and then reverses it, a pulse of about 0.2 s.
     */
    public void buttonDownImitate(Sprite s) {
		IntervalAction step01 = (IntervalAction) ScaleBy.make(0.1f, 1.2f)
				.autoRelease();
		IntervalAction step02 = (IntervalAction) step01.reverse()
				.autoRelease();
		IntervalAction press = (IntervalAction) Sequence.make(step01, step02)
				.autoRelease();
		s.runAction(press);
	}
	boolean isDialog;
    /**
     * The isDialog guard stops a second scheduled call, for example from two quick taps within
     * 0.15 s, from stacking another dialog.
     */
    public void createSetting(float v)
    {
    	if (!isDialog) {
    			isDialog = true;
    			// The dialog is 430 by 350 times fw and centred; on an 800x480 layer with fw at 1
    			// its origin is (185,65).
    			rWin = WYRect.make((ws.width - fw * 430) / 2, (ws.height - fw * 350) / 2, fw * 430,
    					fw * 350);
    			WYRect rTit = WYRect.make(fw * (30), rWin.size.height - fw * (110),
    					fw * (348), fw * (45));
    			rMusic = WYRect.make(fw * (210), fw * (170), fw * (50), fw * (50));
    			rVol = WYRect.make(fw * (210), fw * (90), fw * (50), fw * (50));
    			WYRect rMu = WYRect.make(fw * (70), rMusic.midY() - fw * (25) / 2,
    					fw * (100), fw * (25));
    			WYRect rSo = WYRect.make(fw * (70), rVol.midY() - fw * (25) / 2,
    					fw * (100), fw * (25));
    			WYRect rClose = WYRect.make(rWin.size.width - fw * 50, rWin.size.height
    					- fw * 50, fw * 50, fw * 50);
    			sWin = (Sprite) of_create_label_sprite(rWin,
    					PubTexture2D.make(PubTextureManager.dialog_bg),
    					6);
    			of_create_label_sprite(sWin, rTit,
    					PubTexture2D.make(PubTextureManager.setting_title));
    			of_create_label_sprite(sWin, rMu,
    					PubTexture2D.make(PubTextureManager.music_word));
    			of_create_label_sprite(sWin, rSo,
    					PubTexture2D.make(PubTextureManager.sound_word));
    			Texture2D t;
    			// The toggle textures start out matching the current PubSoundPool flags, so the
    			// dialog shows the real state.
    			if (PubSoundPool._music) {
    				t = PubTexture2D.make(PubTextureManager.button_music);
    			} else {
    				t = PubTexture2D.make(PubTextureManager.button_music_close);
    			}
    			sMusic = (Sprite) of_create_label_sprite(sWin, rMusic, t);
    			if (PubSoundPool._sound) {
    				t = PubTexture2D.make(PubTextureManager.button_vol);
    			} else {
    				t = PubTexture2D.make(PubTextureManager.button_vol_close);
    			}
    			sVol = (Sprite) of_create_label_sprite(sWin, rVol, t);
    			t = PubTexture2D.make(PubTextureManager.dialog_close);
    			// The close button calls dialogClose through a selector string that must match
    			// dialogClose(float).
    			of_create_button(sWin, rClose, t, new TargetSelector(this,
    					"dialogClose(float)", new Object[] { 0f }));
    		}
    }
    /**
     * Clearing isDialog returns buttonClick to the menu buttons, and the dialog sprite is removed
     * along with its children.
     */
    public void dialogClose(float v)
	{
		isDialog = false;
		removeChild(sWin, true);
	}
    public void playAnimforRectStar(float x, float y) {
	}

    public void initRect() {
    	float titleRaise = 0;
        // When getWHRatio exceeds 0.6, the title is raised by 60 times fw.
        if (getWHRatio() > 0.6)
        	titleRaise = 60 * fw;
       
        rMain = WYRect.make(0,0, ws.width, ws.height);
        rTitle = WYRect.make((ws.width - fw * 400) / 2, ws.height - fw * (319) + titleRaise, fw * 400, fw * 220);
        rPlay = WYRect.make(fw * 222, fw * 283, fw * 175, fw * 175);
        rInfo = WYRect.make(-fw * 335 , 144*fh, fw * 130, fw * 60);
        rSetting = WYRect.make(fw *335, 142*fh, fw * 50, fw * 50);
        // Help sits 20 times fw to the right of settings and 8 times fh higher.
        rHelp = WYRect.make(rSetting.maxX() + fw *(20) , rSetting.minY()+fh*(8), fw * 50, fw * 50);
        rAction = WYRect.make(fw * 330, ws.height - fw * 236, fw * 100, fw * 100);

    }

    
    public void initView() {
        of_create_label_sprite(rMain,PubTexture2D.make(PubTextureManager.main_bg));
        sTitle = (Sprite)of_create_label_sprite(rTitle, PubTexture2D.make(PubTextureManager.main_title));
        splay = (Sprite)of_create_label_sprite(rPlay,PubTexture2D.make(PubTextureManager.main_start));
        sShare = (Sprite)of_create_label_sprite(rInfo,PubTexture2D.make(PubTextureManager.main_modifiers));
        sSetting = (Sprite)of_create_label_sprite(rSetting, PubTexture2D.make(PubTextureManager.main_setting));
        sHelp = (Sprite)of_create_label_sprite(rHelp, PubTexture2D.make(PubTextureManager.main_help));
      
    }

    /**
     * dt is unused. The play button fades back and forth forever while it springs into place, and
     * the title springs in from below.
     */
    public void ElementEffect(float dt){
    	
    	
    	of_play_particle_starlight(2);
    	// Takes alpha from 180 to 250 in 1 s; the reversed action goes back, and RepeatForever
    	// loops the pair.
    	final FadeTo fl_1 = (FadeTo) FadeTo.make(1.0f,180,250).autoRelease();
    	final FadeTo fl_2 = (FadeTo) fl_1.reverse().autoRelease();
    	RepeatForever re = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fl_1,fl_2).autoRelease()).autoRelease();
    	splay.runAction(re);
    	
    	// Starts at the mirrored y (-midY) and ends at the rect's centre, so the sprite rises into
    	// place with an elastic ease.
    	final MoveTo m1 = (MoveTo) MoveTo.make(1.0f, rTitle.midX(), -rTitle.midY(), rTitle.midX(), rTitle.midY()).autoRelease();
    	sTitle.runAction(EaseElasticOut.make(m1).autoRelease());
    	
    	final MoveTo m2 = (MoveTo) MoveTo.make(1.0f, rPlay.midX(), -rPlay.midY(), rPlay.midX(), rPlay.midY()).autoRelease();
    	splay.runAction(EaseElasticOut.make(m2).autoRelease());
    	
    	
    	// When the title's move ends, it bounces 20 times fw once every 1.5 s, forever.
    	m1.setCallback(new Action.Callback() {
            
            @Override
            public void onUpdate(int what, float elapsedTimeInSeconds) {
            }
            
            @Override
            public void onStop(int what) {
            	JumpBy jb = (JumpBy) JumpBy.make(1.5f, 0.0f, 0.0f,fw*(20), 1).autoRelease();
            	RepeatForever re = (RepeatForever) RepeatForever.make( jb).autoRelease();
            	sTitle.runAction(re);
        		
            	playAnimforRectStar(rAction.midX(), rAction.midY());
            }
            
            @Override
            public void onStart(int what) {
            }
        });
    }

   
    
    /**
     * Returns the angle in degrees between the segment and the vertical, rounded; (0,0) to (1,1)
     * gives acos(1/1.414), which is 45. Two equal points give z = 0 and NaN, and Math.round turns
     * that into 0.
     */
    int getRotation(float x, float y, float x1, float y1) {
		float dxx = Math.abs(x - x1);
		float dyy = Math.abs(y - y1);
		double z = Math.sqrt(dxx * dxx + dyy * dyy);
		return Math.round((float) (180 * Math.acos(dyy / z) / Math.PI));

	}
    public void toHelp(float f) {
		toLayer(f, 5);
	}
    /**
     * 5 pushes the help layer over the menu; any other process starts a game through toMode.
     */
    public void toLayer(float v, int process) {
    	// Help is pushed over the menu without a transition, so popping it returns to this layer.
    	if (process == 5) {
    		Scene help = Scene.make();
    		help.addChild(new Help(g));
    		help.autoRelease(true);
    		Director.getInstance().pushScene(help);
    	} else {
    		toMode(v);
    	}
    }
    public void toShare(float f) {
	}

    public void tsGameView(float f) {
	}

    /**
     * GameStage is pushed behind a 1 s cross-fade, and the menu stays underneath it on the scene
     * stack.
     */
    public void toMode(float v) {
    	System.out.println("toMode()----------");
        Scene level = Scene.make();
        level.addChild(new GameStage(g));
        level.autoRelease(true);
        Director.getInstance().pushScene(CrossFadeTransition.make_2(1.0f, level));
    }

    private JiFenExit jf ;
	
}
