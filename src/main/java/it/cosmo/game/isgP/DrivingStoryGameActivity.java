/*
 * Hosts the cocos2d game in a full-screen landscape GL view and keeps itself in a static field so
 * other code can reach the shared game state held in its public fields. onCreate installs the
 * crash handler and context first, then sets up the window, director timing and default state, and
 * finally runs the logo scene. A single integer score is kept as decimal text in an app-private
 * file through loadScore and saveScore. Pause, resume and destroy forward the lifecycle to the
 * director and the sound manager, and I/O failures are shown through MyIOException.
 */
package it.cosmo.game.isgP;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import it.cosmo.game.isgP.exception.MyIOException;
import it.cosmo.game.isgP.exception.UncaughtExceptionHandler;
import it.cosmo.game.isgP.manager.SoundManager;
import it.cosmo.game.isgP.scenes.LogoScene;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.cocos2d.config.ccMacros;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class DrivingStoryGameActivity extends Activity	{
	// 유일한 인스턴스 - singleton 변수이다.
	public static DrivingStoryGameActivity app;
	private static final String kEasyLeaderboardID = "com.example.StickMan.easy";
    private static final String kMediumLeaderboardID = "com.example.StickMan.medium";
    private static final String kHardLeaderboardID = "com.example.StickMan.hard";
    public String currentLeaderBoard;
	
	public int submit_val;
	public int location;
	public int easy_medium_hard;
	public int ball_times;
	public int turn_level;
	public int location_level;
	
	public int ball_pos;
	public int player_pos;
	public boolean controlShow;
	public boolean soundplay;
	public boolean playersound;
	public int level;
	public boolean carmeraPlay;
	public int m_first_time;
	public int m_second_time;
	public int m_third_time;
	public int m_first_bonus;
	public int m_second_bonus;
	public int m_third_bonus;
	public int m_real_score;
	public int targetScore;
	public int score;
	
	public CGPoint touchLocation;

	public  static Context mContext;
	private CCGLSurfaceView mGLSurfaceView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set before anything else, because MyIOException.showException reads this context to
		// start the report screen.
		mContext = DrivingStoryGameActivity.this;
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
		
		app = this;

				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);		// 가로형태의 android폰 설정 + LandScape

				ccMacros.CCLOG("StickMan Game", "OnCreate");

				mGLSurfaceView = new CCGLSurfaceView(this);
				setContentView(mGLSurfaceView);
				// The director must be attached to the view before runWithScene below can start
				// drawing.
				CCDirector.sharedDirector().attachInView(mGLSurfaceView);

				// 디스플레이 F.P.S. 표시 끔
				CCDirector.sharedDirector().setDisplayFPS(false);
				// 프레임 애니메이션 --> 초당 30 프레임
				CCDirector.sharedDirector().setAnimationInterval(1.0f / 30);
				// Applies to textures created after this call, so it comes before the first scene
				// loads any.
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

				soundplay = true;
				playersound = false;
				controlShow = true;
				player_pos =  1;
				level = 1;
				m_first_bonus =  0;
				m_second_bonus = 0;
				m_third_bonus = 0;
				CCDirector.sharedDirector().runWithScene(LogoScene.scene());
	}
	
	/**
	 * Reads the score file into m_real_score; if the file is missing, it creates it and writes 0
	 * through saveScore.
	 */
	public void loadScore(String fileName) {
		try {
			String value;
			String basePath = getFilesDir().getAbsolutePath();

			File f = new File(basePath, fileName);
			ccMacros.CCLOG("file reading", "reading scores from " + f.getAbsolutePath());

			if (!f.exists()) {
				f.createNewFile();
				m_real_score = 0;
				saveScore(fileName);
			}
			else {
				//file exists
				FileInputStream fIn = this.openFileInput(fileName);
				InputStreamReader isr = new InputStreamReader(fIn);
				// Eleven chars fit any int in decimal, including the longest, "-2147483648".
				char []inputBuffer = new char[11];
				isr.read(inputBuffer);
				m_real_score = 0;

				// trim also strips the unfilled '\0' slots, so a file holding "42" gives "42" plus
				// nine NULs, which trims to "42".
				value = new String(inputBuffer).trim();

				// An empty file reads as score 0.
				if (value == null || value.equals("")) {
					value = "0";
				}
				// Non-numeric text throws NumberFormatException, which is caught below;
				// m_real_score then stays 0 from the reset above.
				m_real_score = Integer.parseInt(value);
												
				isr.close();
				fIn.close();

				ccMacros.CCLOG("file reading result", "" + m_real_score);
			} 
		} catch (Exception e) {
			new MyIOException(e.getMessage()).showException();
		}
	}

	public void submitScore(int totalScore) {

	}

	
	public void saveScore(String fileName) {
		
		try {
			ccMacros.CCLOG("file writing", "writing scores to " + fileName);

			// MODE_PRIVATE replaces any earlier content, so the file only ever holds the latest
			// score.
			FileOutputStream fOut = this.openFileOutput(fileName, MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);

			// Written as plain decimal text, which is the form loadScore parses back.
			osw.write("" + m_real_score);
			
			osw.flush();
			osw.close();
			fOut.close();
		} 
		catch (Exception e) {
			new MyIOException(e.getMessage()).showException();
		}
	}
	
	/**
	 * Maps level 1, 2 or 3 to a leaderboard ID; any other level leaves currentLeaderBoard as it
	 * was.
	 */
	public void abrirLDB(){
		
		if (level==1){
			currentLeaderBoard = kEasyLeaderboardID;
		}
		
		if (level==2){
			currentLeaderBoard = kMediumLeaderboardID;
		}
		
		if (level==3){
			currentLeaderBoard = kHardLeaderboardID;
		}	
		
		
	}

    


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The director is stopped before the view's cache and the sound resources are released.
		CCDirector.sharedDirector().end();

		mGLSurfaceView.destroyDrawingCache();
		// 연결해제가 된다. 특히, 사운드를(음악, 배경음악) 해제시킨다.
		SoundManager.releaseSoundResourceManager();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 사운드와 디렉터를 일시 중지한다.
		SoundManager.sharedSoundResourceManager()._soundEngine.pauseSound();
		CCDirector.sharedDirector().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 디렉터와 사운드를 다시 시작한다.
		CCDirector.sharedDirector().onResume();
		SoundManager.sharedSoundResourceManager()._soundEngine.resumeSound();
	}
	
	
	
	
}
