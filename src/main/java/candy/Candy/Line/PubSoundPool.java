/*
 * Holds the game's audio in static state: one looping MediaPlayer for background music and a
 * SoundPool of short effects whose load ids sit in the sound_ fields. preLoad must run first: it
 * keeps the context, reads the music and sound preferences, records the music stream's maximum
 * volume and loads the effects, setting _ready on success. play and playAction then check _music,
 * or _sound and _ready, before doing anything, and stop halts the current track without releasing
 * it.
 */
package candy.Candy.Line;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.wiyun.engine.utils.PrefUtil;

public class PubSoundPool 
{
	public static boolean _music	= false;
	public static boolean _ready	= false;
	
	public static boolean _sound	= false;
	
	public static Context c		= null;
	public static SoundPool spool 	= null;
	
	public static AudioManager mgr 	= null;
    /**
     * Stays 0 until preLoad reads it, which makes playAction use its fixed volume.
     */
    public static float streamVolumeMax= 0;
    
    public static MediaPlayer mp        = null;
    public static int curr_play_id      = 0;
    public static int ii_current_backmusic = 0;
    
	public static boolean get_sound(){
		return _sound;
	}
	
	/**
	 * Each holds the id returned by SoundPool.load in preLoad and is passed to playAction; 0 until
	 * loaded.
	 */
	public static int sound_button_click         = 0;
	public static int sound_clear_same           = 0;
	public static int sound_clear				 = 0;
	public static int sound_land1				 = 0;
	public static int sound_land2				 = 0;
	public static int sound_land3				 = 0;
	public static int sound_land4				 = 0;
	public static int sound_addtime			     = 0;
	public static int sound_time_tension		 = 0;
	public static int sound_gamewin			     = 0;
	public static int sound_gamefail		     = 0;
	public static int sound_gamepass		     = 0;
	public static int sound_ready			     = 0;
	public static int sound_target_achieved         = 0;
	public static int sound_knock                = 0;
	public static int sound_select             = 0;
	public static int sound_time               = 0;
	public static int sound_movedown = 0;
	public static int sound_isgreat = 0;
	
	/**
	 * Does nothing unless music is enabled. Starting a track stops and releases the current one first
	 * and loops the new one. An exception from create or start is only printed.
	 */
	public static void play(Context context,int id) {
		if(_music){
			try {
				// Stopping and releasing the old player first means only one track plays;
				// ii_current_backmusic is set before start, while curr_play_id is set only after
				// start succeeds.
				stop();
				if (mp != null) {
					mp.release();
				}
				mp = MediaPlayer.create(context, id);
				ii_current_backmusic = id;
				mp.setLooping(true);
				mp.start();
				curr_play_id = id;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	public static void stop() {
		if (mp != null) {
			try {
				// Only a playing player is paused and stopped; any exception is ignored, and the
				// player is kept so play can release it later.
				if (mp.isPlaying()) {
					mp.pause();
					mp.stop();
				}
			} catch (Exception e) {

			}
		}
	}
	
	public static void playAction(int action){
		// Does nothing when effects are off, preLoad has not succeeded or there is no pool.
		if(_sound && _ready && spool!=null){
			float x = 0.8f;
			if(streamVolumeMax>0){
				float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
				// Follows the device music volume: current 6 of maximum 15 gives 0.4 on both
				// channels.
				x = streamVolumeCurrent / streamVolumeMax;
			}
			// Priority 0, no looping, normal playback rate.
			spool.play(action, x, x, 0, 0, 1f);
		}
	}
	
	public static void preLoad(Context context){
		c = context;
		
		_music = PrefUtil.getBoolPref("music", true);
		_sound = PrefUtil.getBoolPref("sound", true);
		
		mgr = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		try {
			// Up to 20 effects can play at once; an exception while creating the pool or loading
			// any effect leaves _ready false, so playAction stays silent.
			spool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
			sound_button_click = spool.load(c, R.raw.buttonsound, 0);
			sound_clear_same   = spool.load(c, R.raw.super_colour_bomb1, 0);
			sound_clear  	   = spool.load(c, R.raw.bomb_sound1, 0);
			sound_land1  	   = spool.load(c, R.raw.candy_land1, 0);
			sound_land2  	   = spool.load(c, R.raw.candy_land2, 0);
			sound_land3  	   = spool.load(c, R.raw.candy_land3, 0);
			sound_land4  	   = spool.load(c, R.raw.candy_land4, 0);
			sound_addtime  	   = spool.load(c, R.raw.sound_diamond_add_time, 0);
			sound_time_tension = spool.load(c, R.raw.clock_tick, 0);
			sound_gamewin      = spool.load(c, R.raw.win, 0);
			sound_gamefail     = spool.load(c, R.raw.over, 0);
			sound_gamepass     = spool.load(c, R.raw.sfx_pass, 0);
			sound_ready        = spool.load(c, R.raw.readygo, 0);
			sound_movedown     = spool.load(c, R.raw.movedown, 0);
			
			
			
			_ready = true;
		} catch (Exception e) {
			_ready = false;
		}
	}
}
