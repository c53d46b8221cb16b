/*
 * Hosts the game as a full-screen activity: onCreate builds a GameView inside a RelativeLayout,
 * offers the layout to customizeLayout, and stores the activity and view in static fields reached
 * through getInstance. Lifecycle callbacks start and stop the view's loop thread and pause it, and
 * they forward pause, resume and back events to the current document. startGame from GameHost runs
 * on the first onStart only.
 */
package app.game;

import app.game.listener.DocumentListener;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class GameActivity extends Activity implements GameHost {

	private static GameView view;	
	private static GameActivity instance;	
	private static boolean started = false;
	private static String packageHash = null;
	private DocumentListener documentListener;
	
	public static GameActivity getInstance() {
		return instance;
	}
	
	/**
	 * Returns the hex MD5 of the package name, computed once and cached; if MD5 is unavailable the
	 * field stays null and null is returned.
	 */
	public static String getPackageHash() {
		if (packageHash == null) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");		
				byte[] b = md.digest(getInstance().getPackageName().getBytes());
				StringBuffer hex = new StringBuffer(); 
				for (int i = 0; i < b.length; i++) {			
					// OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a leading
					// zero: byte 0x0a gives 10a, then 0a.
					hex.append(Integer.toHexString(0x100 | (b[i] & 0xff)).substring(1,3));
				}
				packageHash = hex.toString();			
			} catch (NoSuchAlgorithmException nsa) {
			}
		}
		return packageHash;		
	}
	
	public AudioManager getAudioManager() {
		return (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	}
	
	public void setDocumentListener(DocumentListener documentListener) {
		this.documentListener = documentListener;
	}
	
	public void setDocumentView(Document arg) {
		view.setDocumentView(arg);
	}
	
	public void customizeLayout(RelativeLayout main) {
		
	}
	
	public Document getDocumentView() {
		return view.getDocumentView();
	}
	
	public  DocumentListener getDocumentListener() {
		return documentListener;
	}
	
	@Override
	public void onBackPressed() {
		if (view.getDocumentView() != null) {
			view.getDocumentView().onBack();
		}
	}
	
	/**
	 * Final so subclasses cannot skip this setup; the window features are requested before
	 * setContentView, which Android requires.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		view = new GameView(this);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
        setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN, 
          WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
		
		RelativeLayout main = new RelativeLayout(this);
		
		main.setLayoutParams(
		  new ViewGroup.LayoutParams(
		    ViewGroup.LayoutParams.MATCH_PARENT, 
		    ViewGroup.LayoutParams.MATCH_PARENT
		  )
		);
		
		main.addView(view);
		
		customizeLayout(main);
		
		setContentView(main);
	}
	
	@Override
	protected void onPause() {		
		super.onPause();		
		view.setPause(true);
		if (view.getDocumentView() != null) {
			view.getDocumentView().onPause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		view.setPause(false);
		if (view.getDocumentView() != null) {
			view.getDocumentView().onResume();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		view.startThread();
		// started is static, so startGame runs once per process even if the activity is recreated
		// and started again.
		if (!started) {
			started = true;
			startGame();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		view.stopThread();		
	}	

}
