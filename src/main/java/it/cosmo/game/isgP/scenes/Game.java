/*
 * Runs one level of a side-scrolling motorbike game as a cocos2d layer. The constructor builds
 * pooled road sprites, the player, stars, obstacles, markers and on-screen controls, then
 * schedules per-frame callbacks. Each tick, every road sprite in m_moveBackground shifts left by
 * go_step, sprites past the left edge are released, and makeRoad appends the next piece from the
 * level script once that piece's pool is free. The player's x stays fixed. Its y comes from the
 * segment under it, or from fixed step tables while jumping or falling, and the layer is moved so
 * the player holds one screen spot. Button callbacks only set flags that Button_action consumes,
 * passing markers advances the section timers, and falling too low or touching an obstacle ends
 * the run, while the finish mark leads to the clear scene.
 */
package it.cosmo.game.isgP.scenes;

import it.cosmo.game.isgP.DrivingStoryGameActivity;
import it.cosmo.game.isgP.manager.SoundManager;
import it.cosmo.game.isgP.objects.BackgroundSprite;
import it.cosmo.game.isgP.objects.Blood;
import it.cosmo.game.isgP.objects.PlayerSprite;
import it.cosmo.game.isgP.objects.RealContactObject;
import it.cosmo.game.isgP.objects.Star;
import it.cosmo.game.isgP.sneakyinput.SneakyButton;
import it.cosmo.game.isgP.sneakyinput.SneakyButtonSkinnedBase;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.particlesystem.ParticleRain;
import org.cocos2d.particlesystem.ParticleTypes;
import org.cocos2d.particlesystem.PlayerStatus;
import org.cocos2d.particlesystem.Road;
import org.cocos2d.particlesystem.RoadStatus;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Every tick mtick moves this layer itself, so every child is placed in world coordinates and the
 * HUD has to be moved along with the player.
 */
public class Game extends CCLayer {
	private static final String TAG = "Game";
	/**
	 * Pools of road sprites that are reused for the whole level: m_horizontalLow1 with
	 * m_horizontalLow2 forms a LOW1_LOW2 piece, and m_horizontalLow11 with m_horizontalLow3 forms
	 * a LOW1_LOW3 piece. A piece can be placed only when none of its pool's sprites still has its
	 * use flag set.
	 */
	BackgroundSprite m_horizontalLow1[] = new BackgroundSprite[3];
	BackgroundSprite m_horizontalLow11[] = new BackgroundSprite[3];
	BackgroundSprite m_horizontalLow2[] = new BackgroundSprite[3];
	BackgroundSprite m_horizontalLow3[] = new BackgroundSprite[3];
	/**
	 * m_upward and m_horizontalMiddle serve both UP_MIDDLE_DOWNWARD and UP_MIDDLE_DOWNWARD1, so
	 * while one of those pieces is still on the road, the other cannot be placed.
	 */
	BackgroundSprite m_upward[] = new BackgroundSprite[2];
	BackgroundSprite m_horizontalMiddle[] = new BackgroundSprite[2];
	BackgroundSprite m_downward[] = new BackgroundSprite[2];
	BackgroundSprite m_downward1[] = new BackgroundSprite[2];
	/**
	 * Six flat top sprites; the first and last use the same image, and the last is mirrored
	 * horizontally at the end of horizontal_top_init.
	 */
	BackgroundSprite m_horizontalTop[] = new BackgroundSprite[6];
	BackgroundSprite m_underBuilding[] = new BackgroundSprite[3];
	BackgroundSprite m_underBackground;
	BackgroundSprite m_tree[] = new BackgroundSprite[2];
	BackgroundSprite m_blank;
	/**
	 * Five stars reused for every star row; star_setposition places all of them together.
	 */
	Star m_star[] = new Star[5];
	
	/**
	 * Obstacles used only on level 3; m_car is the single obstacle used only on level 1.
	 */
	RealContactObject m_chang[] = new RealContactObject[3];
															
	RealContactObject m_car;
	Blood m_blood;

	PlayerSprite m_player_sprite;
	/**
	 * Road sprites laid out from left to right. Slots [0, m_moveBackgroundIndex) are in use, and
	 * null slots in that range are gaps left by SPACE pieces.
	 */
	BackgroundSprite m_moveBackground[] = new BackgroundSprite[100];
	/**
	 * Number of slots in use in m_moveBackground, which is also the next free slot that the
	 * setPos_* methods write to.
	 */
	int m_moveBackgroundIndex;
	/**
	 * Position of the next piece to build in m_levelRoadInformation. While a setPos_* call runs,
	 * it equals the index of the piece being placed, which is why star, obstacle and marker
	 * triggers compare it to fixed values. mtick stops all movement once it exceeds 45.
	 */
	int m_levelRoadInformationIndex;
	int m_score;
	CCSprite m_score_title;
	CCLabel m_score_label;
	CCSprite m_hscore_title;
	CCLabel m_hscore_label;

	CCMenu m_backbutton;
	CCMenu m_BLforce;
	CCMenu m_BUforce;
	/**
	 * Scroll distance per tick in points. Real_Go_Force raises it, and player_go_damping lowers it
	 * to a floor of rscaleX.
	 */
	float go_step;
	int fly_step;
	/**
	 * Set by the button callbacks and cleared by Button_action once the player is back in
	 * NORMALGO.
	 */
	boolean Left_force;
	boolean Up_force;

	boolean gameover;
	boolean soon_gameover;
	int gameover_count;
	/**
	 * Road status seen on the previous evaluation. A change to a flat segment or a gap triggers a
	 * single level-out rotation rather than one per tick.
	 */
	RoadStatus m_before_roadInformation;
	RoadStatus m_current_roadInformation;
	/**
	 * Last computed player y, returned when no segment is found under the player.
	 */
	float m_before_playerYpos;
	boolean gamefinish;
	CCSprite m_checkpoint;
	BackgroundSprite m_mark_start;

	BackgroundSprite m_mark_section1;
	boolean m_mark_section1_move;
	BackgroundSprite m_mark_section2;
	boolean m_mark_section2_move;
	BackgroundSprite m_mark_section3;
	boolean m_mark_section3_move;
	BackgroundSprite m_mark_finish;
	boolean m_mark_finish_move;

	/**
	 * Level script filled by loadLevelRoadInformation; only the first 50 entries are written.
	 */
	Road m_levelRoadInformation[] = new Road[100];
	SoundManager sm;
	int current_score;


	/**
	 * At most one of the three section flags is true at a time. time_counter adds to the matching
	 * counter, and section runs from 1 to 5 as markers are passed.
	 */
	boolean first_section;
	int first_section_time;
	int first_section_score;
	boolean second_section;
	int second_section_time;
	int second_section_score;
	boolean third_section;
	int third_section_time;
	int third_section_score;
	int section;

	/**
	 * Field initialisers run before the constructor body, so size and scaleX are ready when scaleY
	 * is set there.
	 */
	CGSize size = CCDirector.sharedDirector().winSize();
	/**
	 * Horizontal scale against a 1024-point-wide layout; for example, an 800-wide screen gives
	 * 0.78125.
	 */
	float scaleX = size.width / 1024.0f;
	float scaleY = 0.0f;
	/**
	 * Offsets elsewhere are multiplied by these. On a 1024×768 screen rscaleX is about 2.133 and
	 * rscaleY is 2.4.
	 */
	float rscaleX;
	float rscaleY;
	/**
	 * Extra horizontal stretch of 1.015 applied to most road sprites.
	 */
	float myscalex;
	int m_start_stepY;
	ParticleTypes particleType;

	/**
	 * Set to the most recently constructed Game and returned by sharedGame.
	 */
	public static Game m_gameInstance;

	static public Game sharedGame() {
		return m_gameInstance;
	}

	/**
	 * Any NullPointerException raised while drawing this layer or its children is swallowed, so
	 * that frame is drawn only partly instead of the error escaping the render loop.
	 */
	@Override
	public void draw(GL10 gl) {
		try {
			super.draw(gl);
		} catch (NullPointerException e) {
		}
	}

	/**
	 * scaleY must be set before real_init, because every init step scales sprites with it.
	 */
	public Game() {
		this.scaleY = size.height / 768;
		m_gameInstance = this;
		this.real_init();
	}

	/**
	 * The order of these steps matters. The road pools must exist before the level script places
	 * them, player_init reads slot 2 of the laid-out road, mark_init reads the player position,
	 * and Label_init reads both the player and m_horizontalLow1.
	 */
	private void real_init() {
		sm = SoundManager.sharedSoundResourceManager();
		if (DrivingStoryGameActivity.app.soundplay) {
			sm.bStopMenuSound();
			sm.bPlayGameSceneSound();
			sm.eplayGoSound();
		}

		property_init();


		background_init();
		loadLevelRoadInformation();
		whole_makeRoad();
		player_init();
		star_init();

		mark_init();
		Label_init();
		contactObject_init();

		// Section time counts 1.5-second ticks, not seconds; the other three callbacks run every
		// frame.
		this.schedule("time_counter", 1.5f);

		this.schedule("mtick");
		this.schedule("player_go_damping");
		this.schedule("main_proc_timer");

		// Rain particles are added on level 3 only.
		if (DrivingStoryGameActivity.app.location_level == 3)
		{
			runEffect();
		}
		}

	/**
	 * Wraps a new Game layer in a scene for the director to show.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		Game layer = new Game();
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Obstacles are parked off-screen at twice the screen width with movement off, until
	 * contactObject_setposition places them. A bottom-centre anchor makes their position the point
	 * where they stand.
	 */
	public void contactObject_init() {
		for (int i = 0; i < 3; i++) {
			m_chang[i] = RealContactObject.RealContactObject_Fun(1);
			m_chang[i].setPosition(CGPoint.ccp(
					size.width * 2.0f, size.height / 2));
			this.addChild(m_chang[i], 11);
			m_chang[i].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
			m_chang[i].set_move(false);
		}
		m_car = RealContactObject.RealContactObject_Fun(2);
		m_car.setPosition(CGPoint.ccp(size.width * 2.0f,
				size.height / 2));
		this.addChild(m_car, 8);
		m_car.setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_car.set_move(false);

	}

	/**
	 * Resets all per-run state, including the jump step tables. It must run before the road is
	 * built, because makeRoad depends on both indices starting at 0.
	 */
	public void property_init() {
		this.gameover = false;
		this.soon_gameover = false;
		this.gamefinish = false;
		
		first_section = true;
		second_section = false;
		third_section = false;

		first_section_time = 0;
		first_section_score = 0;
		second_section_time = 0;
		second_section_score = 0;
		third_section_time = 0;
		third_section_score = 0;
		section = 1;

		current_score = 0;
		m_before_playerYpos = 0;
		m_before_roadInformation = RoadStatus.HORIZONTAL_LOW;
		m_current_roadInformation = RoadStatus.HORIZONTAL_LOW;

		this.Left_force = false;
		this.Up_force = false;
		this.m_moveBackgroundIndex = 0;
		this.m_levelRoadInformationIndex = 0;
		this.go_step = 0.0f;
		m_mark_section1_move = false;
		m_mark_section2_move = false;
		m_mark_section3_move = false;
		m_mark_finish_move = false;
		for (int i = 0; i < 50; i++)
			this.m_moveBackground[i] = null;
		// For example, with scaleX 1 and scaleY 1, rscaleX becomes about 2.133 and rscaleY 2.4.
		rscaleX = 2.1333334f * scaleX;
		rscaleY = 2.4f * scaleY;
		myscalex = 1.015f;

		player_fall = false;
		player_fall_action = false;
		this.player_animation = false;
		this.p_action_num = 1;

		go_step = 0.0f;
		fly_step = 0;
		fly_up = false;
		fly_down = false;
		fly_real_step = 7;
		player_before_angle = 0;

		fly_drop_value_init();
	}

	/**
	 * Fills two 19-step tables. Jump steps shrink from 21 to 2, so a jump rises fast and then
	 * slows; drop steps grow from 2 to 21, so a fall speeds up. The arrays hold 30 entries, and
	 * entries from 19 upward stay 0.
	 */
	public void fly_drop_value_init() {
		// Sum of the 19 entries: 4·21 + 4·12 + 4·8 + 4·4 + 3·2 = 186.
		int pos_buf[] = { 21, 21, 21, 21, 12, 12, 12, 12, 8, 8, 8, 8, 4, 4, 4,
				4, 2, 2, 2 };
		for (int i = 0; i < 19; i++)
			fly_ypos_value[i] = pos_buf[i];
		fly_ypos_index = 0;
		// Same values in reverse order; from index 15 on each entry is 21, which is the fall speed
		// once the index is held at 17.
		int pos_buf1[] = { 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8, 12, 12, 12, 12, 21,
				21, 21, 21 };
		for (int i = 0; i < 19; i++)
			down_ypos_value[i] = pos_buf1[i];
		down_ypos_index = 0;
	}

	int fly_ypos_value[] = new int[30];
	int fly_ypos_index;
	int down_ypos_value[] = new int[30];
	int down_ypos_index;

	/**
	 * Puts the player on the top edge of the third laid-out road sprite. Every level script starts
	 * with LOW1_LOW2, so slot 2 holds m_horizontalLow1[2], and whole_makeRoad must already have
	 * run.
	 */
	public void player_init() {
		m_player_sprite = PlayerSprite.PlayerSprite_Fun();


		BackgroundSprite sprite = m_moveBackground[2];
		m_player_sprite.setPosition(CGPoint.ccp(sprite.getPosition().x, sprite
				.getPosition().y
				+ sprite.getContentSize().height * scaleY));

		m_player_sprite.setScaleX(scaleX);
		m_player_sprite.setScaleY(scaleY);
		// With the anchor a quarter of the way up the sprite, the wheels sit below the point that
		// is set as the road height.
		m_player_sprite.setAnchorPoint(CGPoint.make(0.5f, 0.25f));
		this.addChild(m_player_sprite, 10);
		m_player_sprite.set_m_playerstatus(PlayerStatus.NORMALGO);

	}

	/**
	 * The second tree starts at a third of the screen width and scrolls at 1.2 times go_step in
	 * tree_move.
	 */
	public void tree_init() {
		m_tree[1] = BackgroundSprite
				.BackgroundSprite_Fun("tree-1.png");
		m_tree[1].setScaleY(scaleY);
		m_tree[1].setScaleX(scaleX);
		m_tree[1].setPosition(CGPoint.ccp(size.width / 3, 0.0f));
		m_tree[1].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		this.addChild(m_tree[1]);
	}

	/**
	 * i % 3 + 1 gives the kinds 1, 2, 3, 1, 2. Stars wait at x = -100 with movement off until
	 * star_setposition places them.
	 */
	public void star_init() {
		for (int i = 0; i < 5; i++) {
			m_star[i] = Star.Star_Fun(i % 3 + 1);
			m_star[i].setPosition(CGPoint.ccp(-100.0f, size.height / 2));
			this.addChild(m_star[i], 11);
			m_star[i].set_playereat(true);
			m_star[i].set_move(false);
		}

	}

	/**
	 * Builds the score and best-score HUD; main_option_move moves it after the player every tick.
	 * loadScore takes the key for the current level, and the best-score label then shows
	 * app.m_real_score.
	 */
	public void Label_init() {
		ccMacros.CCLOG(TAG, "rscaleX" + this.rscaleX);
		m_score_title = CCSprite.sprite("mscore.png");
		m_score_title.setScaleX(this.scaleX);
		m_score_title.setScaleY(this.scaleY);
		m_score_title.setPosition(CGPoint.ccp(385.0f * rscaleX,
				280.0f * rscaleY));
		m_score_label = CCLabel.makeLabel(String.format("%d", 0),
				CGSize.make(60, 60), CCLabel.TextAlignment.LEFT, "Imagica.ttf",
				20);
		m_score_label.setPosition(CGPoint.ccp(450.0f * rscaleX,
				260.0f * rscaleY));
		m_score_label.setScaleX(this.rscaleX);
		m_score_label.setScaleY(this.rscaleY);

		m_hscore_title = CCSprite.sprite("hscore.png");
		m_hscore_title.setScaleX(this.scaleX);
		m_hscore_title.setScaleY(this.scaleY);

		m_hscore_title.setPosition(CGPoint.ccp(360.0f * rscaleX,
				250.0f * rscaleY));

		// Exactly one key is loaded for levels 1 to 3: "score1", "score2" or "score3".
		if (DrivingStoryGameActivity.app.location_level == 1) {
			DrivingStoryGameActivity.app.loadScore("score1");
		}
		if (DrivingStoryGameActivity.app.location_level == 2) {
			DrivingStoryGameActivity.app.loadScore("score2");
		}
		if (DrivingStoryGameActivity.app.location_level == 3) {
			DrivingStoryGameActivity.app.loadScore("score3");
		}

		m_hscore_label = CCLabel.makeLabel(
				String.format("%d", DrivingStoryGameActivity.app.m_real_score),
				CGSize.make(60, 60), CCLabel.TextAlignment.LEFT, "Imagica.ttf",
				20);
		m_hscore_label.setPosition(CGPoint.ccp(450.0f * rscaleX,
				250.0f * rscaleY));
		m_hscore_label.setScaleX(this.rscaleX);
		m_hscore_label.setScaleY(this.rscaleY);

		this.addChild(m_score_title);
		this.addChild(m_score_label);
		this.addChild(m_hscore_title);
		this.addChild(m_hscore_label);

		m_score_label.setColor(ccColor3B.ccRED);
		m_hscore_label.setColor(ccColor3B.ccRED);

		CGSize size = CCDirector.sharedDirector().winSize();

		CCMenuItemImage backbuttonitem = CCMenuItemImage.item("set 2-n.png",
				"set 2-d.png", this, "backbutton_action");
		backbuttonitem.setScaleX(scaleX);
		backbuttonitem.setScaleY(scaleY);

		m_backbutton = CCMenu.menu(backbuttonitem);

		m_backbutton.setPosition(CGPoint.ccp(
				size.width * 0.2f / 2,
				size.height * 1.75f / 2 ));
		this.addChild(m_backbutton);

		// The lowest allowed player height is the top of a low-road sprite; game_over_check ends
		// the run once the player drops below it.
		CGPoint pos = CGPoint.ccp(0, 0);
		pos.y = this.m_horizontalLow1[0].getContentSize().height * scaleY;
		this.m_player_sprite.set_player_min_pos(pos);

	}

	SneakyButtonSkinnedBase skinLeftButton;
	SneakyButtonSkinnedBase skinUpButton;

	/**
	 * Two holdable buttons whose callbacks only set flags for Button_action. When controlShow is
	 * false they are still created and added, but made invisible.
	 */
	public void sneakyButton_init() {
		CGSize size = CCDirector.sharedDirector().winSize();

		CGPoint oPosition = CGPoint.make(size.width * 0.2f / 2, size.height
				* 0.2f / 2);
		skinLeftButton = SneakyButtonSkinnedBase.skinnedButton();
		skinLeftButton.setPosition(oPosition);

		SneakyButton button = new SneakyButton(this, "moto_left_force_action",
				skinLeftButton.getTextureRect(), oPosition);
		button.isHoldable = true;
		skinLeftButton.setButton(button);
		skinLeftButton.setScaleX(this.scaleX);
		skinLeftButton.setScaleY(this.scaleY);

		skinLeftButton.setDefaultSprite(CCSprite.sprite("mm-01-n.png"));
		skinLeftButton.setPressSprite(CCSprite.sprite("mm-01-d.png"));
		skinLeftButton.setActivatedSprite(CCSprite.sprite("mm-01-d.png"));
		skinLeftButton.setDisabledSprite(CCSprite.sprite("mm-01-n.png"));

		this.addChild(skinLeftButton);

		if (DrivingStoryGameActivity.app.controlShow == false) {
			skinLeftButton.setVisible(false);
		}

		// Right button at 90% of the width, mirroring the left one at 10%; both are moved next to
		// the player each tick.
		oPosition = CGPoint.make(size.width * 1.8f / 2, size.height * 0.2f / 2);
		skinUpButton = SneakyButtonSkinnedBase.skinnedButton();
		skinUpButton.setPosition(oPosition);

		skinUpButton.setScaleX(this.scaleX);
		skinUpButton.setScaleY(this.scaleY);

		button = new SneakyButton(this, "moto_up_force_action",
				skinUpButton.getTextureRect(), oPosition);
		button.isHoldable = true;
		skinUpButton.setButton(button);

		skinUpButton.setDefaultSprite(CCSprite.sprite("up-n.png"));
		skinUpButton.setPressSprite(CCSprite.sprite("up-d.png"));
		skinUpButton.setActivatedSprite(CCSprite.sprite("up-d.png"));
		skinUpButton.setDisabledSprite(CCSprite.sprite("up-n.png"));

		this.addChild(skinUpButton);

		if (DrivingStoryGameActivity.app.controlShow == false) {
			skinUpButton.setVisible(false);
		}


	}

	/**
	 * Picks the backdrop for levels 1 to 3. It is scaled 1.2 times past screen scale, and
	 * main_option_move keeps it next to the player.
	 */
	public void under_background_init() {
		if (DrivingStoryGameActivity.app.location_level == 1) {
			m_underBackground = BackgroundSprite.BackgroundSprite_Fun(
					"bg-1.png");
			m_underBackground.setPosition(CGPoint.ccp(size.width / 2,
					size.height / 2));
		}
		if (DrivingStoryGameActivity.app.location_level == 2) {
			m_underBackground = BackgroundSprite.BackgroundSprite_Fun(
					"bg-2.png");
			m_underBackground.setPosition(CGPoint.ccp(size.width / 2,
					size.height / 2));
		}
		if (DrivingStoryGameActivity.app.location_level == 3) {
			m_underBackground = BackgroundSprite.BackgroundSprite_Fun(
					"bg-3.png");
			m_underBackground.setPosition(CGPoint.ccp(size.width / 2,
					size.height / 2));
		}

		this.addChild(m_underBackground);
		m_underBackground.setScaleX(scaleX * 1.2f);
		m_underBackground.setScaleY(scaleY * 1.2f);
	}

	/**
	 * The start mark begins just right of the player. The three section marks, the finish mark and
	 * the checkpoint banner wait at 1.5 screen widths until mark_move or CheckPoint_Action uses
	 * them.
	 */
	public void mark_init() {
		CGSize size = CCDirector.sharedDirector().winSize();

		m_mark_start = BackgroundSprite
				.BackgroundSprite_Fun("mm-start.png");
		m_mark_start.setScaleX(this.scaleX);
		m_mark_start.setScaleY(this.scaleY);
		m_mark_start.setPosition(CGPoint.ccp(m_player_sprite
				.getPosition().x + 20.0f * rscaleX, m_player_sprite
				.getPosition().y));
		// Anchored at the left edge and 35% up, so the mark's x is its left edge; main_proc_timer
		// compares that x with the player.
		m_mark_start.setAnchorPoint(CGPoint.make(0.0f, 0.35f));
		this.addChild(m_mark_start, 9);

		m_mark_section1 = BackgroundSprite
				.BackgroundSprite_Fun("mm-1.png");
		m_mark_section1.setScaleX(this.scaleX);
		m_mark_section1.setScaleY(this.scaleY);
		m_mark_section1
				.setPosition(CGPoint.ccp(size.width * 1.5f,
						m_player_sprite.getPosition().y));
		m_mark_section1.setAnchorPoint(CGPoint.make(0.0f, 0.35f));
		this.addChild(m_mark_section1, 9);

		m_mark_section2 = BackgroundSprite
				.BackgroundSprite_Fun("mm-2.png");
		m_mark_section2.setScaleX(this.scaleX);
		m_mark_section2.setScaleY(this.scaleY);
		m_mark_section2
				.setPosition(CGPoint.ccp(size.width * 1.5f,
						m_player_sprite.getPosition().y));
		m_mark_section2.setAnchorPoint(CGPoint.make(0.0f, 0.35f));
		this.addChild(m_mark_section2, 9);

		m_mark_section3 = BackgroundSprite
				.BackgroundSprite_Fun("mm-3.png");
		m_mark_section3.setScaleX(this.scaleX);
		m_mark_section3.setScaleY(this.scaleY);
		m_mark_section3
				.setPosition(CGPoint.ccp(size.width * 1.5f,
						m_player_sprite.getPosition().y));
		m_mark_section3.setAnchorPoint(CGPoint.make(0.0f, 0.35f));
		this.addChild(m_mark_section3, 9);

		m_mark_finish = BackgroundSprite
				.BackgroundSprite_Fun("mm-finish.png");
		m_mark_finish.setScaleX(this.scaleX);
		m_mark_finish.setScaleY(this.scaleY);
		m_mark_finish
				.setPosition(CGPoint.ccp(size.width * 1.5f,
						m_player_sprite.getPosition().y));
		m_mark_finish.setAnchorPoint(CGPoint.make(0.0f, 0.35f));
		this.addChild(m_mark_finish, 9);

		m_checkpoint = CCSprite.sprite("checkpoint.png");
		m_checkpoint.setScaleX(this.scaleX);
		m_checkpoint.setScaleY(this.scaleY);
		m_checkpoint.setPosition(CGPoint.ccp(size.width * 1.5f, size.height * 1.5f / 2));
		this.addChild(m_checkpoint);

	}

	/**
	 * Three buildings at 0, half and full width plus a tree at three quarters. They scroll at a
	 * quarter and at 0.8 of go_step for parallax.
	 */
	public void up_background_init() {
		CGSize size = CCDirector.sharedDirector().winSize();


		m_underBuilding[0] = BackgroundSprite.BackgroundSprite_Fun(
				"build2_1.png");
		m_underBuilding[1] = BackgroundSprite.BackgroundSprite_Fun(
				"apart1-1.png");
		m_underBuilding[2] = BackgroundSprite.BackgroundSprite_Fun(
				"apart2-1.png");

		for (int i = 0; i < 3; i++) {
			this.m_underBuilding[i].setScaleX(scaleX);
			this.m_underBuilding[i].setScaleY(scaleY);
		}
		m_underBuilding[0].setPosition(CGPoint.ccp(0, 0));
		this.addChild(m_underBuilding[0]);
		m_underBuilding[0].setAnchorPoint(CGPoint.make(0.5f, 0.0f));

		m_underBuilding[1].setPosition(CGPoint.ccp(size.width / 2, 0));
		this.addChild(m_underBuilding[1]);
		m_underBuilding[1].setAnchorPoint(CGPoint.make(0.5f, 0.0f));

		m_underBuilding[2].setPosition(CGPoint.ccp(size.width, 0));
		this.addChild(m_underBuilding[2]);
		m_underBuilding[2].setAnchorPoint(CGPoint.make(0.5f, 0.0f));

		m_tree[0] = BackgroundSprite.BackgroundSprite_Fun("tree-1.png");
		m_tree[0].setScaleX(scaleX);
		m_tree[0].setScaleY(scaleY);
		m_tree[0].setPosition(CGPoint.ccp(size.width * 3 / 4, 0.0f));
		m_tree[0].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		this.addChild(m_tree[0]);

	}

	/**
	 * The gap sprite carries REALSPACE, which makes the player drop when it is found under them.
	 * Its start and end y are 0.
	 */
	public void blank_init() {
		CGSize size = CCDirector.sharedDirector().winSize();

		m_blank = BackgroundSprite.BackgroundSprite_Fun("blank.png");
		m_blank.setScaleX(scaleX);
		m_blank.setScaleY(scaleY);
		m_blank.setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_blank.set_m_use(false);
		m_blank.set_roadstatus(RoadStatus.REALSPACE);
		this.addChild(m_blank);
		CGPoint startpos = CGPoint.make(0.0f, 0.0f);
		CGPoint endpos = CGPoint.make(m_blank.getContentSize().width * scaleX,
				0.0f);
		this.m_blank.set_m_startpos(startpos);
		this.m_blank.set_m_endpos(endpos);
	}

	/**
	 * Top sprites sit at 70% of screen height. Start and end points share one y, so
	 * calc_playerypos returns a constant for them.
	 */
	public void horizontal_top_init() {
		CGSize size = CCDirector.sharedDirector().winSize();

		int i = 0;

		m_horizontalTop[0] = BackgroundSprite.BackgroundSprite_Fun(
				"12-3-2.png");
		m_horizontalTop[0].setPosition(CGPoint.ccp(-size.width / 2,
				size.height * 0.7f));
		m_horizontalTop[0].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_horizontalTop[0].set_m_use(false);
		m_horizontalTop[0].set_roadstatus(RoadStatus.HORIZONTAL_TOP);
		this.addChild(m_horizontalTop[0]);

		CGPoint pos1 = CGPoint
				.make(0.0f, size.height * 0.7f
						+ m_horizontalTop[0].getContentSize().height * scaleY);
		CGPoint pos2 = CGPoint.make(
				m_horizontalTop[0].getContentSize().width * scaleX,
				size.height * 0.7f
						+ m_horizontalTop[0].getContentSize().height * scaleY);
		this.m_horizontalTop[0].set_m_startpos(pos1);
		this.m_horizontalTop[0].set_m_endpos(pos2);


		for (i = 1; i < 5; i++) {
			m_horizontalTop[i] = BackgroundSprite
					.BackgroundSprite_Fun("12-4-2.png");
			m_horizontalTop[i].setPosition(CGPoint.ccp(-size.width / 2,
					size.height * 0.7f));
			m_horizontalTop[i].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
			m_horizontalTop[i].set_m_use(false);
			m_horizontalTop[i].set_roadstatus(RoadStatus.HORIZONTAL_TOP);
			this.addChild(m_horizontalTop[i]);

			pos1 = CGPoint.make(
					0.0f,
					size.height * 0.7f
							+ m_horizontalTop[0].getContentSize().height
							* scaleY);
			pos2 = CGPoint.make(
					m_horizontalTop[i].getContentSize().width * scaleX,
					size.height * 0.7f
							+ m_horizontalTop[0].getContentSize().height
							* scaleY);
			this.m_horizontalTop[i].set_m_startpos(pos1);
			this.m_horizontalTop[i].set_m_endpos(pos2);
		}

		m_horizontalTop[5] = BackgroundSprite.BackgroundSprite_Fun(
				"12-3-2.png");
		m_horizontalTop[5].setPosition(CGPoint.ccp(-size.width / 2,
				size.height * 0.7f));
		m_horizontalTop[5].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_horizontalTop[5].set_m_use(false);
		m_horizontalTop[5].set_roadstatus(RoadStatus.HORIZONTAL_TOP);
		this.addChild(m_horizontalTop[5]);

		pos1 = CGPoint.make(0.0f, size.height * 0.7f
				+ m_horizontalTop[0].getContentSize().height * scaleY);
		pos2 = CGPoint.make(
				m_horizontalTop[5].getContentSize().width * scaleX,
				size.height * 0.7f
						+ m_horizontalTop[0].getContentSize().height * scaleY);
		this.m_horizontalTop[5].set_m_startpos(pos1);
		this.m_horizontalTop[5].set_m_endpos(pos2);

		for (i = 0; i < 6; i++) {
			m_horizontalTop[i].setScaleX(this.scaleX);
			m_horizontalTop[i].setScaleY(0.7f * this.scaleY);
		}
		// Negative x scale mirrors the last top sprite, closing the run with the reversed end
		// piece.
		m_horizontalTop[5].setScaleX(-1.0f * this.scaleX);
	}


	/**
	 * DOWNWARD21 runs from its own height to the height of the second sprite, and DOWNWARD22 stays
	 * flat at that height.
	 */
	public void downward1_init() {

		CGSize size = CCDirector.sharedDirector().winSize();

		m_downward1[0] = BackgroundSprite.BackgroundSprite_Fun(
				"12-1-2.png");
		m_downward1[0].setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_downward1[0].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_downward1[0].set_m_use(false);
		m_downward1[0].set_roadstatus(RoadStatus.DOWNWARD21);
		this.addChild(m_downward1[0]);

		m_downward1[1] = BackgroundSprite.BackgroundSprite_Fun(
				"12-high2.png");
		m_downward1[1].setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_downward1[1].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_downward1[1].set_m_use(false);
		m_downward1[1].set_roadstatus(RoadStatus.DOWNWARD22);
		this.addChild(m_downward1[1]);

		for (int i = 0; i < 2; i++) {
			this.m_downward1[i].setScaleX(this.myscalex * this.scaleX);
			this.m_downward1[i].setScaleY(this.scaleY);
		}
		CGPoint pos1 = CGPoint.make(0.0f,
				m_downward1[0].getContentSize().height * scaleY);
		CGPoint pos2 = CGPoint.make(
				m_downward1[0].getContentSize().width * scaleX, m_downward1[1]
						.getContentSize().height * scaleY);
		this.m_downward1[0].set_m_startpos(pos1);
		this.m_downward1[0].set_m_endpos(pos2);

		pos1 = CGPoint.make(0.0f, m_downward1[1].getContentSize().height
				* scaleY);
		pos2 = CGPoint.make(m_downward1[1].getContentSize().width * scaleX,
				m_downward1[1].getContentSize().height * scaleY);
		this.m_downward1[1].set_m_startpos(pos1);
		this.m_downward1[1].set_m_endpos(pos2);
	}

	/**
	 * DOWNWARD11 runs from its own height to the second sprite's height. DOWNWARD12 descends to
	 * the low-road height plus 5 points, so the next low piece continues at roughly the same
	 * height.
	 */
	public void downward_init() {

		CGSize size = CCDirector.sharedDirector().winSize();

		m_downward[0] = BackgroundSprite.BackgroundSprite_Fun(
				"12-7-2.png");
		m_downward[0].setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_downward[0].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_downward[0].set_m_use(false);
		m_downward[0].set_roadstatus(RoadStatus.DOWNWARD11);
		this.addChild(m_downward[0]);

		m_downward[1] = BackgroundSprite.BackgroundSprite_Fun(
				"12-8-2.png");
		m_downward[1].setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_downward[1].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_downward[1].set_m_use(false);
		m_downward[1].set_roadstatus(RoadStatus.DOWNWARD12);
		this.addChild(m_downward[1]);

		for (int i = 0; i < 2; i++) {
			this.m_downward[i].setScaleX(this.myscalex * this.scaleX);
			this.m_downward[i].setScaleY(this.scaleY);
		}

		CGPoint pos1 = CGPoint.make(0.0f,
				m_downward[0].getContentSize().height * scaleY);
		CGPoint pos2 = CGPoint.make(
				m_downward[0].getContentSize().width * scaleX, m_downward[1]
						.getContentSize().height * scaleY);
		this.m_downward[0].set_m_startpos(pos1);
		this.m_downward[0].set_m_endpos(pos2);

		CCSprite sprite = CCSprite.sprite("12-low2.png");
		int offset = 5;
		pos1 = CGPoint.make(0.0f, m_downward[1].getContentSize().height
				* scaleY);
		pos2 = CGPoint.make(m_downward[1].getContentSize().width * scaleX,
				sprite.getContentSize().height * scaleY + offset);
		this.m_downward[1].set_m_startpos(pos1);
		this.m_downward[1].set_m_endpos(pos2);
	}

	/**
	 * Both middle sprites are flat at the height of the middle image.
	 */
	public void horizontal_middle_init() {
		CGSize size = CCDirector.sharedDirector().winSize();

		m_horizontalMiddle[0] = BackgroundSprite.BackgroundSprite_Fun(
				"12-hightop2.png");
		m_horizontalMiddle[0].setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_horizontalMiddle[0].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_horizontalMiddle[0].set_m_use(false);

		m_horizontalMiddle[0].set_roadstatus(RoadStatus.HORIZONTAL_MIDDLE);
		this.addChild(m_horizontalMiddle[0]);

		m_horizontalMiddle[1] = BackgroundSprite.BackgroundSprite_Fun(
				"12-hightop2.png");
		m_horizontalMiddle[1].setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_horizontalMiddle[1].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_horizontalMiddle[1].set_m_use(false);
		m_horizontalMiddle[1].set_roadstatus(RoadStatus.HORIZONTAL_MIDDLE);
		this.addChild(m_horizontalMiddle[1]);

		for (int i = 0; i < 2; i++) {
			this.m_horizontalMiddle[i].setScaleX(this.myscalex * this.scaleX);
			this.m_horizontalMiddle[i].setScaleY(this.scaleY);
		}
		CGPoint pos1 = CGPoint.make(0.0f,
				m_horizontalMiddle[0].getContentSize().height * scaleY);
		CGPoint pos2 = CGPoint.make(
				m_horizontalMiddle[0].getContentSize().width * scaleX,
				m_horizontalMiddle[1].getContentSize().height * scaleY);
		this.m_horizontalMiddle[0].set_m_startpos(pos1);
		this.m_horizontalMiddle[0].set_m_endpos(pos2);

		pos1 = CGPoint.make(0.0f,
				m_horizontalMiddle[1].getContentSize().height * scaleY);
		pos2 = CGPoint.make(
				m_horizontalMiddle[1].getContentSize().width * scaleX,
				m_horizontalMiddle[1].getContentSize().height * scaleY);
		this.m_horizontalMiddle[1].set_m_startpos(pos1);
		this.m_horizontalMiddle[1].set_m_endpos(pos2);
	}

	/**
	 * UPWARD11 climbs from the low-road height to its own height, and UPWARD12 climbs from there
	 * to its own height, which links low road to middle road.
	 */
	public void upward_init() {

		m_upward[0] = BackgroundSprite
				.BackgroundSprite_Fun("12-5-2.png");
		m_upward[0].setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_upward[0].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_upward[0].set_m_use(false);
		m_upward[0].set_roadstatus(RoadStatus.UPWARD11);
		this.addChild(m_upward[0]);

		m_upward[1] = BackgroundSprite
				.BackgroundSprite_Fun("12-6-2.png");
		m_upward[1].setPosition(CGPoint.ccp(-size.width / 2, 0.0f));
		m_upward[1].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
		m_upward[1].set_m_use(false);
		m_upward[1].set_roadstatus(RoadStatus.UPWARD12);
		this.addChild(m_upward[1]);
		for (int i = 0; i < 2; i++) {
			m_upward[i].setScaleX(this.myscalex * this.scaleX);
			m_upward[i].setScaleY(this.scaleY);
		}

		// A temporary low-road sprite is created only to read its height for the climb's start
		// point.
		CCSprite sprite = CCSprite.sprite("12-low2.png");
		CGPoint pos1 = CGPoint.make(0.0f, sprite.getContentSize().height * scaleY);
		CGPoint pos2 = CGPoint.make(m_upward[0].getContentSize().width
				* scaleX, m_upward[0].getContentSize().height * scaleY);
		this.m_upward[0].set_m_startpos(pos1);
		this.m_upward[0].set_m_endpos(pos2);

		pos1 = CGPoint.make(0.0f, m_upward[0].getContentSize().height
				* scaleY);
		pos2 = CGPoint.make(
				m_upward[1].getContentSize().width * scaleX,
				m_upward[1].getContentSize().height * scaleY);
		this.m_upward[1].set_m_startpos(pos1);
		this.m_upward[1].set_m_endpos(pos2);

	}


	/**
	 * Four pools of three flat sprites, all HORIZONTAL_LOW, each with start and end y at its own
	 * scaled height.
	 */
	public void horizontal_low_init() {
		CGSize size = CCDirector.sharedDirector().winSize();

		CGPoint pos1;
		CGPoint pos2;

		for (int i = 0; i < 3; i++) {
			m_horizontalLow1[i] = BackgroundSprite.BackgroundSprite_Fun(
					"12-bridge2.png");
			m_horizontalLow1[i].setScaleX(this.myscalex * this.scaleX);
			m_horizontalLow1[i].setScaleY(this.scaleY);
			m_horizontalLow1[i].setPosition(CGPoint.ccp(-size.width / 2, 0));
			m_horizontalLow1[i].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
			m_horizontalLow1[i].set_m_use(false);
			m_horizontalLow1[i].set_roadstatus(RoadStatus.HORIZONTAL_LOW);
			this.addChild(m_horizontalLow1[i]);

			pos1 = CGPoint.make(0.0f, m_horizontalLow1[i].getContentSize().height
					* scaleY);
			pos2 = CGPoint.make(
					m_horizontalLow1[i].getContentSize().width * scaleX,
					m_horizontalLow1[i].getContentSize().height * scaleY);
			this.m_horizontalLow1[i].set_m_startpos(pos1);
			this.m_horizontalLow1[i].set_m_endpos(pos2);
		}

		for (int i = 0; i < 3; i++) {
			m_horizontalLow11[i] = BackgroundSprite.BackgroundSprite_Fun(
					"12-bridge2.png");
			m_horizontalLow11[i].setScaleX(this.myscalex * this.scaleX);
			m_horizontalLow11[i].setScaleY(this.scaleY);
			m_horizontalLow11[i].setPosition(CGPoint.ccp(-size.width / 2, 0));
			m_horizontalLow11[i].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
			m_horizontalLow11[i].set_m_use(false);
			m_horizontalLow11[i].set_roadstatus(RoadStatus.HORIZONTAL_LOW);
			this.addChild(m_horizontalLow11[i]);

			pos1 = CGPoint.make(0.0f,
					m_horizontalLow11[i].getContentSize().height * scaleY);
			pos2 = CGPoint.make(
					m_horizontalLow11[i].getContentSize().width * scaleX,
					m_horizontalLow11[i].getContentSize().height * scaleY);
			this.m_horizontalLow11[i].set_m_startpos(pos1);
			this.m_horizontalLow11[i].set_m_endpos(pos2);
		}

		for (int i = 0; i < 3; i++) {
			m_horizontalLow2[i] = BackgroundSprite
					.BackgroundSprite_Fun("12-low2.png");
			m_horizontalLow2[i].setScaleX(this.myscalex * this.scaleX);
			m_horizontalLow2[i].setScaleY(this.scaleY);
			m_horizontalLow2[i].setPosition(CGPoint.ccp(-size.width / 2, 0));
			m_horizontalLow2[i].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
			m_horizontalLow2[i].set_m_use(false);
			m_horizontalLow2[i].set_roadstatus(RoadStatus.HORIZONTAL_LOW);
			this.addChild(m_horizontalLow2[i]);
			pos1 = CGPoint.make(0.0f, m_horizontalLow2[i].getContentSize().height
					* scaleY);
			pos2 = CGPoint.make(
					m_horizontalLow2[i].getContentSize().width * scaleX,
					m_horizontalLow2[i].getContentSize().height * scaleY);
			this.m_horizontalLow2[i].set_m_startpos(pos1);
			this.m_horizontalLow2[i].set_m_endpos(pos2);
		}



		for (int i = 0; i < 3; i++) {
			m_horizontalLow3[i] = BackgroundSprite.BackgroundSprite_Fun(
					"12-bridge1-2.png");
			m_horizontalLow3[i].setScaleX(this.myscalex * this.scaleX);
			m_horizontalLow3[i].setScaleY(this.scaleY);
			m_horizontalLow3[i].setPosition(CGPoint.ccp(-size.width / 2, 0));
			m_horizontalLow3[i].setAnchorPoint(CGPoint.make(0.5f, 0.0f));
			m_horizontalLow3[i].set_m_use(false);
			m_horizontalLow3[i].set_roadstatus(RoadStatus.HORIZONTAL_LOW);
			this.addChild(m_horizontalLow3[i]);
			pos1 = CGPoint.make(0.0f,
					m_horizontalLow3[i].getContentSize().height * scaleY);
			pos2 = CGPoint.make(
					m_horizontalLow3[i].getContentSize().width * scaleX,
					m_horizontalLow3[i].getContentSize().height * scaleY);
			this.m_horizontalLow3[i].set_m_startpos(pos1);
			this.m_horizontalLow3[i].set_m_endpos(pos2);
		}


	}

	/**
	 * Sprites added with the same z are drawn in the order added, so this order sets the layering:
	 * backdrop, buildings, road pools, tree, then buttons.
	 */
	public void background_init() {
		under_background_init();
		up_background_init();
		this.downward1_init();
		this.downward_init();
		this.horizontal_middle_init();
		this.horizontal_low_init();

		this.horizontal_top_init();
		this.upward_init();
		this.blank_init();

		this.tree_init();
		this.sneakyButton_init();
	}

	/**
	 * True while any sprite of the pool is still placed, that is, not yet released by
	 * main_background_move.
	 */
	public boolean use_horizontalLow1_And_Low2() {
		boolean status = false;
		for (int i = 0; i < 3; i++) {
			if (m_horizontalLow1[i].get_m_use() == true) {
				status = true;
			}
			if (m_horizontalLow2[i].get_m_use() == true) {
				status = true;
			}
		}
		return status;
	}

	public boolean use_horizontalLow1_And_Low3() {
		boolean status = false;
		for (int i = 0; i < 3; i++) {
			if (m_horizontalLow11[i].get_m_use() == true) {
				status = true;
			}
			if (m_horizontalLow3[i].get_m_use() == true) {
				status = true;
			}
		}
		return status;
	}

	public boolean use_upward_And_Middle_And_downward() {
		boolean status = false;
		for (int i = 0; i < 2; i++) {
			if (m_upward[i].get_m_use() == true) {
				status = true;
			}
			if (m_horizontalMiddle[i].get_m_use() == true) {
				status = true;
			}
			if (m_downward[i].get_m_use() == true) {
				status = true;
			}

		}
		return status;
	}

	public boolean use_upward_And_Middle_And_downward1() {
		boolean status = false;
		for (int i = 0; i < 2; i++) {
			if (m_upward[i].get_m_use() == true) {
				status = true;
			}
			if (m_horizontalMiddle[i].get_m_use() == true) {
				status = true;
			}
			if (m_downward1[i].get_m_use() == true) {
				status = true;
			}
		}
		return status;
	}

	public boolean use_horizontalTop() {
		boolean status = false;
		for (int i = 0; i < 6; i++) {
			if (m_horizontalTop[i].get_m_use() == true) {
				status = true;
			}
		}
		return status;
	}

	/**
	 * Always false, so SPACE pieces are never held back; the single m_blank sprite is simply moved
	 * again.
	 */
	public boolean use_blank() {
		return false;
	}

	/**
	 * Nulls the list entry of the gap sprite. Null slots raise an exception on the status call,
	 * which the catch ignores. makeRoad calls this after it has read the gap as the start point,
	 * so only the placed sprite's slot is emptied, while the sprite stays where it is on screen.
	 */
	public void delete_space_in_m_moveBackground() {

		for (int i = 0; i < this.m_moveBackgroundIndex; i++) {
			BackgroundSprite realSprite = m_moveBackground[i];
			try {
				if (realSprite.get_roadstatus() == RoadStatus.REALSPACE) {
					m_moveBackground[i] = null;

				}
			} catch (Exception msg) {
			}
		}
	}

	/**
	 * Lays the three Low1 sprites and then the three Low2 sprites side by side, starting at
	 * startPos.x and stepping by one scaled Low1 width. With start s and width W, centres are at
	 * s, s+W, …, s+5W, and y is kept. Returns false and does nothing while the pool is in use.
	 */
	public boolean setPos_horizontalLow1_And_Low2(CGPoint startPos) {

		if (this.use_horizontalLow1_And_Low2() == false) {

			CGPoint realstartPos = CGPoint.make(0, 0);
			realstartPos.x = startPos.x;
			realstartPos.y = startPos.y;

			float step = this.m_horizontalLow1[0].getContentSize().width
					* this.scaleX;
			for (int i = 0; i < 3; i++) {
				this.m_horizontalLow1[i].setPosition(CGPoint.ccp(
						realstartPos.x,
						this.m_horizontalLow1[i].getPosition().y));
				this.m_horizontalLow1[i].set_m_use(true);
				m_moveBackground[this.m_moveBackgroundIndex] = this.m_horizontalLow1[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;
			}

			for (int i = 0; i < 3; i++) {
				this.m_horizontalLow2[i].setPosition(CGPoint.ccp(
						realstartPos.x,
						this.m_horizontalLow2[i].getPosition().y));
				this.m_horizontalLow2[i].set_m_use(true);
				m_moveBackground[this.m_moveBackgroundIndex] = this.m_horizontalLow2[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;

			}

			// These triggers compare m_levelRoadInformationIndex, which is still the index of this
			// piece. On level 1, index 4 is LOW1_LOW2, so a star row starts at
			// m_horizontalLow1[0].
			star_move_startset(m_horizontalLow1[0]);

			contactObject_move_startset(m_horizontalLow1[2]);
			return true;
		}
		return false;
	}

	/**
	 * Same layout as the LOW1_LOW2 piece with the other two pools. On levels 1 and 3 the piece at
	 * index 5 is LOW1_LOW3, so obstacles are placed from m_horizontalLow11[0].
	 */
	public boolean setPos_horizontalLow1_And_Low3(CGPoint startPos) {

		if (this.use_horizontalLow1_And_Low3() == false) {
			CGPoint realstartPos = CGPoint.make(0, 0);
			realstartPos.x = startPos.x;
			realstartPos.y = startPos.y;

			float step = this.m_horizontalLow1[0].getContentSize().width
					* this.scaleX;
			for (int i = 0; i < 3; i++) {
				this.m_horizontalLow11[i].setPosition(CGPoint.ccp(
						realstartPos.x,
						this.m_horizontalLow11[i].getPosition().y));
				this.m_horizontalLow11[i].set_m_use(true);
				m_moveBackground[this.m_moveBackgroundIndex] = this.m_horizontalLow11[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;
			}

			for (int i = 0; i < 3; i++) {
				this.m_horizontalLow3[i].setPosition(CGPoint.ccp(
						realstartPos.x,
						this.m_horizontalLow3[i].getPosition().y));
				this.m_horizontalLow3[i].set_m_use(true);
				m_moveBackground[this.m_moveBackgroundIndex] = this.m_horizontalLow3[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;

			}
			star_move_startset(m_horizontalLow11[0]);
			contactObject_move_startset(m_horizontalLow11[0]);
			return true;
		}
		return false;
	}

	/**
	 * Six sprites in order: climb, middle, descent, all stepped by the scaled width of
	 * m_upward[0].
	 */
	public boolean setPos_upward_And_Middle_And_downward(CGPoint startPos) {
		if (this.use_upward_And_Middle_And_downward() == false) {
			CGPoint realstartPos = CGPoint.make(0, 0);
			realstartPos.x = startPos.x;
			realstartPos.y = startPos.y;

			float step = this.m_upward[0].getContentSize().width * this.scaleX;
			for (int i = 0; i < 2; i++) {
				this.m_upward[i].setPosition(CGPoint.ccp(realstartPos.x,
						this.m_upward[i].getPosition().y));
				this.m_upward[i].set_m_use(true);
				m_moveBackground[this.m_moveBackgroundIndex] = this.m_upward[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;
			}

			for (int i = 0; i < 2; i++) {
				this.m_horizontalMiddle[i].setPosition(CGPoint.ccp(
						realstartPos.x,
						this.m_horizontalMiddle[i].getPosition().y));
				this.m_horizontalMiddle[i].set_m_use(true);
				m_moveBackground[m_moveBackgroundIndex] = this.m_horizontalMiddle[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;

			}
			for (int i = 0; i < 2; i++) {
				this.m_downward[i].setPosition(CGPoint.ccp(realstartPos.x,
						this.m_downward[i].getPosition().y));
				this.m_downward[i].set_m_use(true);
				m_moveBackground[m_moveBackgroundIndex] = this.m_downward[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;

			}

			contactObject_move_startset(m_horizontalMiddle[1]);
			return true;
		}
		return false;
	}

	/**
	 * Same as the climb-middle-descent piece but ending with the m_downward1 pair; it triggers no
	 * stars or obstacles.
	 */
	public boolean setPos_upward_And_Middle_And_downward1(CGPoint startPos) {
		if (this.use_upward_And_Middle_And_downward1() == false) {
			CGPoint realstartPos = CGPoint.make(0, 0);
			realstartPos.x = startPos.x;
			realstartPos.y = startPos.y;

			float step = this.m_upward[0].getContentSize().width * this.scaleX;
			for (int i = 0; i < 2; i++) {
				this.m_upward[i].setPosition(CGPoint.ccp(realstartPos.x,
						this.m_upward[i].getPosition().y));
				this.m_upward[i].set_m_use(true);
				m_moveBackground[this.m_moveBackgroundIndex] = this.m_upward[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;
			}

			for (int i = 0; i < 2; i++) {
				this.m_horizontalMiddle[i].setPosition(CGPoint.ccp(
						realstartPos.x,
						this.m_horizontalMiddle[i].getPosition().y));
				this.m_horizontalMiddle[i].set_m_use(true);
				m_moveBackground[m_moveBackgroundIndex] = this.m_horizontalMiddle[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;
			}
			for (int i = 0; i < 2; i++) {
				this.m_downward1[i].setPosition(CGPoint.ccp(realstartPos.x,
						this.m_downward1[i].getPosition().y));
				this.m_downward1[i].set_m_use(true);
				m_moveBackground[m_moveBackgroundIndex] = this.m_downward1[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;
			}

			return true;
		}
		return false;
	}

	/**
	 * Six top sprites stepped by the first one's scaled width; star and obstacle triggers follow
	 * as for the low pieces.
	 */
	public boolean setPos_horizontalTop(CGPoint startPos) {
		if (this.use_horizontalTop() == false) {
			CGPoint realstartPos = CGPoint.make(0, 0);
			realstartPos.x = startPos.x;
			realstartPos.y = startPos.y;

			float step = this.m_horizontalTop[0].getContentSize().width
					* this.scaleX;
			for (int i = 0; i < 6; i++) {
				this.m_horizontalTop[i].setPosition(CGPoint.ccp(realstartPos.x,
						this.m_horizontalTop[i].getPosition().y));
				this.m_horizontalTop[i].set_m_use(true);
				m_moveBackground[this.m_moveBackgroundIndex] = this.m_horizontalTop[i];
				this.m_moveBackgroundIndex++;
				realstartPos.x += step;
			}
			star_move_startset(m_horizontalTop[0]);
			contactObject_move_startset(m_horizontalTop[0]);
			return true;
		}
		return false;
	}

	/**
	 * A gap takes three slots: two nulls, then m_blank. With start s and blank width B, the blank
	 * is centred at s+2B, and makeRoad starts the next piece one width to its right.
	 */
	public boolean setPos_space(CGPoint startPos) {
		CGPoint realstartPos = CGPoint.make(0, 0);
		realstartPos.x = startPos.x;
		realstartPos.y = startPos.y;

		float step = this.m_blank.getContentSize().width * this.scaleX;
		for (int i = 0; i < 2; i++) {
			m_moveBackground[m_moveBackgroundIndex] = null;
			this.m_moveBackgroundIndex++;
			realstartPos.x += step;
		}

		this.m_blank.setPosition(CGPoint.ccp(realstartPos.x,
				this.m_blank.getPosition().y));
		m_moveBackground[this.m_moveBackgroundIndex] = this.m_blank;
		this.m_moveBackgroundIndex++;
		realstartPos.x += step;

		return true;
	}

	/**
	 * Copies the 50-entry script for the current level and starts building from index 0. Each
	 * script begins with LOW1_LOW2, which player_init relies on.
	 */
	public void loadLevelRoadInformation() {
		Road m_array[];

		if (DrivingStoryGameActivity.app.location_level == 1) {
			m_array = new Road[] { Road.LOW1_LOW2, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2, Road.LOW1_LOW3,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.SPACE,
					Road.LOW1_LOW3, Road.LOW1_LOW2, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2, Road.LOW1_LOW3,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.SPACE,
					Road.LOW1_LOW3, Road.LOW1_LOW2, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2, Road.LOW1_LOW3,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.SPACE,
					Road.LOW1_LOW3, Road.LOW1_LOW2, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2, Road.LOW1_LOW3,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.SPACE,
					Road.LOW1_LOW3, Road.LOW1_LOW2, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2, Road.LOW1_LOW3,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.SPACE,
					Road.LOW1_LOW3 };
			for (int i = 0; i < 50; i++) {
				this.m_levelRoadInformation[i] = m_array[i];
			}
			this.m_levelRoadInformationIndex = 0;
		}

		if (DrivingStoryGameActivity.app.location_level == 2) {
			m_array = new Road[] { Road.LOW1_LOW2, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW3, Road.SPACE, Road.TOP, Road.SPACE,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW3, Road.LOW1_LOW2,
					Road.SPACE, Road.LOW1_LOW3, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW2, Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW3, Road.LOW1_LOW2,
					Road.SPACE, Road.LOW1_LOW3, Road.UP_MIDDLE_DOWNWARD1,
					Road.SPACE, Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW3, Road.LOW1_LOW2,
					Road.SPACE, Road.TOP, Road.SPACE, Road.LOW1_LOW2,
					Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW3, Road.SPACE,
					Road.TOP, Road.SPACE, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2, Road.LOW1_LOW3,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.LOW1_LOW3,
					Road.SPACE };

			for (int i = 0; i < 50; i++) {

				this.m_levelRoadInformation[i] = m_array[i];
			}
			this.m_levelRoadInformationIndex = 0;
		}

		if (DrivingStoryGameActivity.app.location_level == 3) {
			m_array = new Road[] { Road.LOW1_LOW2, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW3, Road.SPACE, Road.LOW1_LOW2, Road.LOW1_LOW3,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.SPACE,
					Road.LOW1_LOW3, Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2,
					Road.SPACE, Road.TOP, Road.SPACE, Road.UP_MIDDLE_DOWNWARD1,
					Road.SPACE, Road.LOW1_LOW2, Road.SPACE, Road.TOP,
					Road.SPACE, Road.UP_MIDDLE_DOWNWARD, Road.SPACE, Road.TOP,
					Road.SPACE, Road.LOW1_LOW3, Road.UP_MIDDLE_DOWNWARD,
					Road.SPACE, Road.LOW1_LOW2, Road.SPACE,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.SPACE,
					Road.TOP, Road.SPACE, Road.UP_MIDDLE_DOWNWARD,
					Road.LOW1_LOW2, Road.SPACE, Road.TOP, Road.SPACE,
					Road.UP_MIDDLE_DOWNWARD, Road.LOW1_LOW2, Road.SPACE,
					Road.TOP, Road.SPACE, Road.LOW1_LOW3,
					Road.UP_MIDDLE_DOWNWARD, Road.SPACE, Road.LOW1_LOW2,
					Road.SPACE };

			for (int i = 0; i < 50; i++) {

				this.m_levelRoadInformation[i] = m_array[i];
			}
			this.m_levelRoadInformationIndex = 0;
		}

	}

	/**
	 * Builds as much road as possible at startup. Once a piece's pool is busy, the remaining calls
	 * do nothing. On level 1 it places LOW1_LOW2, UP_MIDDLE_DOWNWARD, LOW1_LOW3 and SPACE (21
	 * slots), then stops at index 4 because LOW1_LOW2 is still on the road.
	 */
	public void whole_makeRoad() {
		for (int i = 0; i < 50; i++)
			this.makeRoad();
	}

	/**
	 * Places at most one piece per call and advances the index only when that piece was placed;
	 * otherwise the same piece is tried again next tick.
	 */
	public void makeRoad() {
		CGPoint startpos = CGPoint.make(0.0f, 0.0f);

		// The first piece starts at x 0 and needs no previous sprite to continue from.
		if (this.m_levelRoadInformationIndex == 0) {
			startpos.x = 0.0f;
			startpos.y = 0.0f;
			Road m_road = m_levelRoadInformation[m_levelRoadInformationIndex];


			if (m_road == Road.LOW1_LOW2 && !use_horizontalLow1_And_Low2()) {
				setPos_horizontalLow1_And_Low2(startpos);
			}
			if (m_road == Road.LOW1_LOW3 && !use_horizontalLow1_And_Low3()) {
				setPos_horizontalLow1_And_Low3(startpos);
			}
			if (m_road == Road.UP_MIDDLE_DOWNWARD && !use_upward_And_Middle_And_downward()) {
				setPos_upward_And_Middle_And_downward(startpos);
			}

			if (m_road == Road.UP_MIDDLE_DOWNWARD1 && !use_upward_And_Middle_And_downward1()) {
				setPos_upward_And_Middle_And_downward1(startpos);
			}
			if (m_road == Road.TOP && !use_horizontalTop()) {
				setPos_horizontalTop(startpos);
			}
			if (m_road == Road.SPACE && !use_blank()) {
				setPos_space(startpos);
			}

			this.m_levelRoadInformationIndex++;
		}

		else {

			// The next piece continues from the last slot: its centre plus one of its own scaled
			// widths. When the last piece was a gap, that slot holds m_blank.
			BackgroundSprite realSprite = this.m_moveBackground[this.m_moveBackgroundIndex - 1];
			startpos.x = realSprite.getPosition().x
					+ realSprite.getContentSize().width * scaleX;
			startpos.y = 0.0f;

			Road m_road = m_levelRoadInformation[m_levelRoadInformationIndex];

			// a road piece is placed only once its sprites are free again
			if (m_road == Road.LOW1_LOW2 && !use_horizontalLow1_And_Low2()) {
				this.delete_space_in_m_moveBackground();
				setPos_horizontalLow1_And_Low2(startpos);
				m_levelRoadInformationIndex++;
			}
			if (m_road == Road.LOW1_LOW3 && !use_horizontalLow1_And_Low3()) {
				this.delete_space_in_m_moveBackground();
				setPos_horizontalLow1_And_Low3(startpos);
				m_levelRoadInformationIndex++;
			}
			if (m_road == Road.UP_MIDDLE_DOWNWARD && !use_upward_And_Middle_And_downward()) {
				this.delete_space_in_m_moveBackground();
				setPos_upward_And_Middle_And_downward(startpos);
				m_levelRoadInformationIndex++;
			}

			if (m_road == Road.UP_MIDDLE_DOWNWARD1 && !use_upward_And_Middle_And_downward1()) {
				this.delete_space_in_m_moveBackground();
				setPos_upward_And_Middle_And_downward1(startpos);
				m_levelRoadInformationIndex++;
			}
			if (m_road == Road.TOP && !use_horizontalTop()) {
				this.delete_space_in_m_moveBackground();
				setPos_horizontalTop(startpos);
				m_levelRoadInformationIndex++;
			}

			if (m_road == Road.SPACE && !use_blank()) {
				this.delete_space_in_m_moveBackground();
				setPos_space(startpos);
				m_levelRoadInformationIndex++;
			}
		}

	}

	/**
	 * Called every 1.5 s, so 20 calls mean 30 s.
	 */
	public void time_counter(float dt) {
		this.section_time_counter();
	}

	/**
	 * The player's x never changes during play, so a section ends when its marker, scrolled left
	 * by mark_move, passes the player. The checks run in order within one call, and after the
	 * finish section becomes 5 and nothing further fires.
	 */
	public void main_proc_timer(float dt) {
		if (section == 1 && m_player_sprite.getPosition().x > m_mark_section1.getPosition().x) {
			CheckPoint_Action();
			section++;
			first_section = false;
			second_section = true;
		}
		if (section == 2
				&& m_player_sprite.getPosition().x > m_mark_section2.getPosition().x) {
			CheckPoint_Action();
			section++;
			second_section = false;
			third_section = true;
		}
		if (section == 3
				&& m_player_sprite.getPosition().x > m_mark_section3.getPosition().x) {
			CheckPoint_Action();
			section++;
			third_section = false;
		}
		if (section == 4
				&& m_player_sprite.getPosition().x > m_mark_finish.getPosition().x) {
			// Finish_Action sets gamefinish, which also stops mtick from moving anything.
			if (this.gamefinish == false)
				this.Finish_Action();
			section++;
		}

	}

	/**
	 * Checks for game over first, then does nothing once the script index exceeds 45, the game is
	 * over, or the level is finished.
	 */
	public void mtick(float dt) {
		this.game_over_check();
		if (this.m_levelRoadInformationIndex > 45) {
		} else if (this.gameover == false) {
			if (gamefinish == false) {

				// This call also extends the road through makeRoad.
				main_background_move();
				up_background_move();
				tree_move();

				mark_move();

				star_move();

				contactObject_move();

				// Player height is updated before the star hit test and before the layer is moved,
				// so both use this tick's position.
				player_position_control();

				main_option_move();

				playerSprite_and_star_hit_process();

				player_fly_and_drop_controller();

				// Moves the layer so the player appears at 30% of width and 41% of height. On
				// 1024×768 a player at (x, y) gives a layer offset of (307.2 − x, 314.88 − y).
				CGSize winSize = CCDirector.sharedDirector().winSize();
				CGPoint halfScreenSize = CGPoint.make(winSize.width * 0.3f,
						winSize.height * 0.41f);
				CGPoint diff = CGPoint.ccpSub(halfScreenSize, m_player_sprite
						.getPosition());
				this.setPosition(diff);

				// Runs last, so a press that arrives during a tick changes speed or starts a jump
				// only for the next tick's movement.
				Button_action();


			}
		}

	}

	/**
	 * Obstacles appear only on levels 1 and 3, and only when the piece at script index 5 is
	 * placed.
	 */
	public void contactObject_move_startset(BackgroundSprite startPos) {
		if (DrivingStoryGameActivity.app.location_level == 1) {
			if (this.m_levelRoadInformationIndex == 5)
				contactObject_setposition(startPos);
		}
		if (DrivingStoryGameActivity.app.location_level == 3) {
			if (this.m_levelRoadInformationIndex == 5)
				contactObject_setposition(startPos);
		}
	}

	/**
	 * Obstacles start one tenth of the screen width right of the segment centre, at 90% of its
	 * height. On level 3 with a 1024 width the three stand at +102, +204 and +306 after truncation
	 * to int.
	 */
	public void contactObject_setposition(BackgroundSprite map_pos) {
		CGSize size = CCDirector.sharedDirector().winSize();
		int step = (int) (size.width / 10);
		int startXpos = (int) map_pos.getPosition().x;
		int ypos = (int) (map_pos.getPosition().y
				+ map_pos.getContentSize().height * 0.9f * scaleY);
		if (DrivingStoryGameActivity.app.location_level == 3) {
			for (int i = 0; i < 3; i++) {
				startXpos += step;
				this.m_chang[i].setPosition(CGPoint.ccp(startXpos, ypos));
				this.m_chang[i].set_move(true);
			}
		}
		if (DrivingStoryGameActivity.app.location_level == 1) {
			startXpos += step;
			this.m_car.setPosition(CGPoint.ccp(startXpos, ypos));
			this.m_car.set_move(true);
		}

	}

	/**
	 * While any obstacle of this level is active, all of them move left by go_step; each one stops
	 * once it is more than a screen width left of 0.
	 */
	public void contactObject_move() {

		CGSize size = CCDirector.sharedDirector().winSize();
		boolean status = false;
		if (DrivingStoryGameActivity.app.location_level == 1) {
			status = m_car.get_move();
		}
		if (DrivingStoryGameActivity.app.location_level == 3) {
			for (int i = 0; i < 3; i++) {
				if (m_chang[i].get_move())
					status = true;
			}
		}

		if (status == true) {
			if (DrivingStoryGameActivity.app.location_level == 1) {
				this.m_car.setPosition(CGPoint.ccp(this.m_car.getPosition().x
						- this.go_step, this.m_car.getPosition().y));
				if (this.m_car.getPosition().x < -size.width)
					this.m_car.set_move(false);
			}
			if (DrivingStoryGameActivity.app.location_level == 3) {
				for (int i = 0; i < 3; i++) {
					this.m_chang[i].setPosition(CGPoint.ccp(m_chang[i]
							.getPosition().x
							- this.go_step, m_chang[i].getPosition().y));
					if (this.m_chang[i].getPosition().x < -size.width)
						this.m_chang[i].set_move(false);
				}
			}

		}

	}

	/**
	 * A flag is consumed only in NORMALGO. Otherwise it stays set and fires on the first tick the
	 * player is back on the road.
	 */
	public void Button_action() {
		PlayerStatus m_status = m_player_sprite.get_m_playerstatus();

		if (Left_force && m_status == PlayerStatus.NORMALGO) {
			Real_Go_Force();
			Left_force = false;
		}

		if (Up_force && m_status == PlayerStatus.NORMALGO) {
			Real_Up_Force();
			Up_force = false;
		}
	}

	/**
	 * The banner is placed 1.5 widths right and 80·rscaleY above the player, then moves two widths
	 * left in one second, crossing the view.
	 */
	public void CheckPoint_Action() {
		if (DrivingStoryGameActivity.app.soundplay) {
			sm.eplayCheckPointSound();
			sm.eplayEnterEffectSound();
		}
		CGSize winSize = CCDirector.sharedDirector().winSize();
		this.m_checkpoint.setPosition(CGPoint.ccp(winSize.width * 1.5f,
				m_player_sprite.getPosition().y + 80.0f * rscaleY));
		CCMoveBy moveaction = CCMoveBy.action(1.0f,
				CGPoint.ccp(-winSize.width * 2.0f, 0.0f));
		this.m_checkpoint.runAction(moveaction);
	}

	public void section_time_counter() {
		if (first_section)
			first_section_time++;
		if (second_section)
			second_section_time++;
		if (third_section)
			third_section_time++;
	}

	/**
	 * Buildings scroll at a quarter of go_step. One that passes a quarter width left of 0 goes
	 * back to 1.25 widths and is mirrored at random.
	 */
	public void up_background_move() {
		CGSize winSize = CCDirector.sharedDirector().winSize();

		for (int i = 0; i < 3; i++) {
			this.m_underBuilding[i].setPosition(CGPoint.ccp(
					this.m_underBuilding[i].getPosition().x - this.go_step / 4,
					this.m_underBuilding[i].getPosition().y));
		}

		for (int i = 0; i < 3; i++) {
			if (this.m_underBuilding[i].getPosition().x < -winSize.width / 4) {
				this.m_underBuilding[i].setPosition(CGPoint.ccp(
						winSize.width * 5 / 4,
						this.m_underBuilding[i].getPosition().y));

				// The remainder of a random value mod 2 gives an even chance of mirroring.
				int ran = new Random().nextInt(65536);
				int index = ran % 2;
				if (index == 0)
					this.m_underBuilding[i].setScaleX(-1.0f);
				else
					this.m_underBuilding[i].setScaleX(1.0f);
			}
		}
	}

	/**
	 * The trees move at 0.8 and 1.2 of go_step for depth. Past a fifth width left of 0 a tree
	 * returns to 1.25 widths, and a random sign of scaleX mirrors it.
	 */
	public void tree_move() {
		CGSize winSize = CCDirector.sharedDirector().winSize();

		for (int i = 0; i < 2; i++) {
			if (i == 0) {
				this.m_tree[i].setPosition(CGPoint.ccp(m_tree[i].getPosition().x
						- this.go_step * 0.8f, m_tree[i].getPosition().y));
			}
			if (i == 1) {
				this.m_tree[i].setPosition(CGPoint.ccp(m_tree[i].getPosition().x
						- this.go_step * 1.2f, m_tree[i].getPosition().y));
			}
		}

		for (int i = 0; i < 2; i++) {
			if (this.m_tree[i].getPosition().x < -winSize.width / 5) {
				this.m_tree[i].setPosition(CGPoint.ccp(
						winSize.width * 5 / 4, m_tree[i].getPosition().y));

				int ran = new Random().nextInt(65536);
				int index = ran % 2;
				if (index == 0)
					this.m_tree[i].setScaleX(-scaleX);
				else
					this.m_tree[i].setScaleX(scaleX);
			}
		}
	}

	/**
	 * Section and finish marks start moving when the script index reaches 13, 22, 32 and 40. While
	 * the index stays at that value, the mark's y is reset every tick to the road under it. Each
	 * mark then scrolls until it is a quarter width left of 0.
	 */
	public void mark_move() {
		CGSize winSize = CCDirector.sharedDirector().winSize();

		if (this.m_mark_start.getPosition().x > -winSize.width / 4)
			this.m_mark_start.setPosition(CGPoint.ccp(m_mark_start
					.getPosition().x
					- this.go_step, m_mark_start.getPosition().y));
		if (this.m_levelRoadInformationIndex == 13) {
			this.m_mark_section1_move = true;
			int ypos = mark_ypos_set((int) m_mark_section1.getPosition().x);
			this.m_mark_section1.setPosition(CGPoint.ccp(
					m_mark_section1.getPosition().x, ypos));

		}

		if (this.m_levelRoadInformationIndex == 22) {
			this.m_mark_section2_move = true;
			int ypos = mark_ypos_set((int) m_mark_section2.getPosition().x);
			this.m_mark_section2.setPosition(CGPoint.ccp(
					m_mark_section2.getPosition().x, ypos));

		}

		if (this.m_levelRoadInformationIndex == 32) {
			this.m_mark_section3_move = true;
			int ypos = mark_ypos_set((int) m_mark_section3.getPosition().x);
			this.m_mark_section3.setPosition(CGPoint.ccp(
					m_mark_section3.getPosition().x, ypos));

		}

		if (this.m_levelRoadInformationIndex == 40) {
			this.m_mark_finish_move = true;
			int ypos = mark_ypos_set((int) m_mark_finish.getPosition().x);
			this.m_mark_finish.setPosition(CGPoint.ccp(
					m_mark_finish.getPosition().x, ypos));

		}

		if (this.m_mark_section1_move) {
			if (this.m_mark_section1.getPosition().x > -winSize.width / 4)
				this.m_mark_section1.setPosition(CGPoint.ccp(m_mark_section1
						.getPosition().x
						- this.go_step, m_mark_section1.getPosition().y));
			else
				this.m_mark_section1_move = false;

		}

		if (this.m_mark_section2_move) {
			if (this.m_mark_section2.getPosition().x > -winSize.width / 4)
				this.m_mark_section2.setPosition(CGPoint.ccp(m_mark_section2
						.getPosition().x
						- this.go_step, m_mark_section2.getPosition().y));
			else
				this.m_mark_section2_move = false;

		}

		if (this.m_mark_section3_move) {
			if (this.m_mark_section3.getPosition().x > -winSize.width / 4)
				this.m_mark_section3.setPosition(CGPoint.ccp(m_mark_section3
						.getPosition().x
						- this.go_step, m_mark_section3.getPosition().y));
			else
				this.m_mark_section3_move = false;

		}

		if (this.m_mark_finish_move) {
			if (this.m_mark_finish.getPosition().x > -winSize.width / 4)
				this.m_mark_finish.setPosition(CGPoint.ccp(m_mark_finish
						.getPosition().x
						- this.go_step, m_mark_finish.getPosition().y));
			else
				this.m_mark_finish_move = false;

		}

	}

	/**
	 * Returns the top edge of the first road sprite whose centre ± half scaled width contains
	 * markXpos, or the player's y when none does. For example, a segment centred at 500 with width
	 * 200 covers 400 to 600. Null slots throw and are skipped.
	 */
	public int mark_ypos_set(int markXpos) {
		int index = -1;
		boolean exist = false;
		for (int i = 0; i < this.m_moveBackgroundIndex; i++) {
			BackgroundSprite current_map = this.m_moveBackground[i];
			try {
				if (markXpos >= current_map.getPosition().x - current_map.getContentSize().width / 2 * scaleX
						&& markXpos <=  current_map.getPosition().x + current_map.getContentSize().width / 2 * scaleX
						&& exist == false) {

					index = i;
					exist = true;

				}
			} catch (Exception msg) {
			}
		}

		int markypos;
		if (index == -1) {
			markypos = (int) this.m_player_sprite.getPosition().y;
		} else {
			// Anchors are at the bottom, so position plus scaled height is the top of the sprite's
			// box, not the slope surface.
			markypos = (int) (this.m_moveBackground[index].getPosition().y + this.m_moveBackground[index]
					.getContentSize().height * this.scaleY);
		}
		return markypos;
	}

	/**
	 * Shifts every placed sprite left by go_step, then releases at most one per tick. It picks the
	 * first one whose centre is past a twelfth of the width left of 0 (−85.33 on a 1024 screen),
	 * clears its use flag, closes up the list and tries to build more road.
	 */
	public void main_background_move() {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		for (int i = 0; i < this.m_moveBackgroundIndex; i++) {
			if (this.m_moveBackground[i] != null) {
				this.m_moveBackground[i].setPosition(CGPoint.ccp(this.m_moveBackground[i].getPosition().x - this.go_step, this.m_moveBackground[i].getPosition().y));
			}
		}

		int index = -1;
		for (int i = 0; i < this.m_moveBackgroundIndex; i++) {
			if (this.m_moveBackground[i] != null
					&& this.m_moveBackground[i].getPosition().x < -winSize.width / 12) {
				index = i;
				this.m_moveBackground[i].set_m_use(false);
				this.m_moveBackground[i] = null;
				// Only one sprite is released per tick; a pool becomes free only when all of its
				// sprites are gone.
				break;

			}
		}

		if (index >= 0) {
			for (int i = index + 1; i < this.m_moveBackgroundIndex; i++) {
				this.m_moveBackground[i - 1] = this.m_moveBackground[i];
			}
			this.m_moveBackground[m_moveBackgroundIndex - 1] = null;
			this.m_moveBackgroundIndex--;
		}
		this.makeRoad();
	}

	/**
	 * The layer itself moves with the player, so controls, score, backdrop and buildings are
	 * placed at fixed offsets from the player to stay still on screen. With rscaleX about 2.133,
	 * the back button sits about 181 points left of the player.
	 */
	public void main_option_move() {
		m_backbutton.setPosition(CGPoint.ccp(m_player_sprite.getPosition().x
				- this.rscaleX * 85, m_player_sprite.getPosition().y
				+ this.rscaleY * 130 ));
		skinLeftButton.setPosition(CGPoint.ccp(m_player_sprite.getPosition().x
				- this.rscaleX * 85, m_player_sprite.getPosition().y
				- this.rscaleY * 90 ));

		skinUpButton.setPosition(CGPoint.ccp(m_player_sprite.getPosition().x
				+ this.rscaleX * 275, m_player_sprite.getPosition().y
				- this.rscaleY * 90 ));

		m_score_label.setPosition(CGPoint.ccp(m_player_sprite.getPosition().x
				+ this.rscaleX * 300 , m_player_sprite.getPosition().y
				+ this.rscaleY * 115 ));

		m_score_title.setPosition(CGPoint.ccp(m_player_sprite.getPosition().x
				+ this.rscaleX * 230 , m_player_sprite.getPosition().y
				+ this.rscaleY * 135 ));

		m_hscore_label.setPosition(CGPoint.ccp(m_player_sprite.getPosition().x
				+ this.rscaleX * 300 , m_player_sprite.getPosition().y
				+ this.rscaleY * 95 ));

		m_hscore_title.setPosition(CGPoint.ccp(m_player_sprite.getPosition().x
				+ this.rscaleX * 205 , m_player_sprite.getPosition().y
				+ this.rscaleY * 116 ));

		m_underBackground.setPosition(CGPoint.ccp(
				m_player_sprite.getPosition().x + 100 * rscaleX,
				m_player_sprite.getPosition().y + 10 * rscaleY));

		
		// Buildings keep their scrolled x but are held 170·rscaleY below the player.
		for (int i = 0; i < 3; i++) {
			this.m_underBuilding[i].setPosition(CGPoint.ccp(m_underBuilding[i]
					.getPosition().x, m_player_sprite.getPosition().y - 170 * rscaleY));
		}

	}

	/**
	 * Speeds up according to width class: +6 while under 50 for widths above 800, +5 while under
	 * 30 above 480, +4 while under 25 otherwise. The limit is checked before adding, so 48 can
	 * become 54.
	 */
	public void Real_Go_Force() {
		if (this.gameover == false && this.gamefinish == false
				&& this.isfly == false && this.player_fall == false) {

			if (this.size.width > 800) {

				if (this.go_step < 50.0f)
					this.go_step += 6.0f;
			} else if (this.size.width > 480) {
				if (this.go_step < 30.0f)
					this.go_step += 5.0f;
			} else {
				if (this.go_step < 25.0f)
					this.go_step += 4.0f;
			}

			moto_sound_play();

		}

	}

	boolean isfly;
	boolean fly_up;
	boolean fly_down;
	float fly_real_step;

	public void player_fly_and_drop_controller() {

	}

	/**
	 * Only y changes; the player's x stays at its start value.
	 */
	public void player_position_control() {
		float ypos = this.get_currentPlayerSprite_position();
		this.m_player_sprite.setPosition(CGPoint.ccp(
				m_player_sprite.getPosition().x, ypos));
	}

	/**
	 * Interpolates a straight line between the segment's start and end heights across its current
	 * span. With start y 100, end y 200, span 400 to 600 and the player at 450, player_X is 50 and
	 * the result is 100 + 100·50/200 = 125.
	 */
	public float calc_playerypos(BackgroundSprite realmap) {
		float ypos;
		if (realmap == null) {
			ypos = this.m_before_playerYpos;
			return ypos;
		} else {
			CGPoint m_startpos = realmap.get_m_startpos();
			CGPoint m_endpos = realmap.get_m_endpos();

			// Start and end x are recomputed from the current position because the stored points
			// hold widths relative to 0 while the sprite scrolls.
			m_startpos.x = realmap.getPosition().x
					- realmap.getContentSize().width / 2 * scaleX;
			m_endpos.x = realmap.getPosition().x
					+ realmap.getContentSize().width / 2 * scaleX;


			float max_X = m_endpos.x - m_startpos.x;
			float max_Y = m_endpos.y - m_startpos.y;
			float player_X = m_player_sprite.getPosition().x - m_startpos.x;

			// A player at or left of the start edge is treated as 2 points in, so the result stays
			// near the start height.
			if (player_X <= 0.0f)
				player_X = 2.0f;
			ypos = max_Y * player_X / max_X;
			m_startpos = realmap.get_m_startpos();

			ypos += m_startpos.y;
			return ypos;
		}
	}

	int player_before_angle;

	/**
	 * Finds the first slot whose centre x, paired with the player's y, falls inside the player's
	 * box widened by 5·rscaleX per side. Then it sets the height and tilt from that segment's
	 * status.
	 */
	public float get_normalgo_player_ypos() {
		float ypos = 0;
		boolean status = false;
		int index = -1;
		for (int i = 0; i < this.m_moveBackgroundIndex; i++) {
			CGPoint point = CGPoint.zero();
			point.y = this.m_player_sprite.getPosition().y;
			if (this.m_moveBackground[i] != null)
				point.x = this.m_moveBackground[i].getPosition().x;

			status = isInRect(this.m_player_sprite, point.x, point.y);
			if (status == true && index == -1) {
				index = i;
			}
		}

		float angle_change_time = 0.15f;
		// No segment found: the player begins to drop from its last height and, once, levels its
		// rotation over 0.15 s.
		if (index == -1) {
			m_player_sprite.set_m_playerstatus(PlayerStatus.DOWNDROP);
			ypos = this.m_before_playerYpos;
			m_current_roadInformation = RoadStatus.REALSPACE;
			if (this.m_before_roadInformation != m_current_roadInformation) {
				CCRotateTo ra = CCRotateTo.action(angle_change_time, 0.0f);
				this.m_player_sprite.runAction(ra);
				this.m_before_roadInformation = m_current_roadInformation;
			}

		}
		else {
			BackgroundSprite realmap = this.m_moveBackground[index];
			// The gap sprite counts as no ground, so the player drops.
			if (realmap.get_roadstatus() == RoadStatus.REALSPACE) {
				m_player_sprite.set_m_playerstatus(PlayerStatus.DOWNDROP);
				ypos = this.m_before_playerYpos;
			}
			if (realmap.get_roadstatus() == RoadStatus.HORIZONTAL_LOW) {
				m_current_roadInformation = RoadStatus.HORIZONTAL_LOW;
				if (this.m_before_roadInformation != m_current_roadInformation) {
					CCRotateTo ra = CCRotateTo.action(angle_change_time, 0.0f);
					this.m_player_sprite.runAction(ra);
					this.m_before_roadInformation = m_current_roadInformation;
				}

				ypos = this.calc_playerypos(realmap);
			}
			if (realmap.get_roadstatus() == RoadStatus.HORIZONTAL_MIDDLE) {
				m_current_roadInformation = RoadStatus.HORIZONTAL_MIDDLE;
				if (this.m_before_roadInformation != m_current_roadInformation) {
					CCRotateTo ra = CCRotateTo.action(angle_change_time, 0.0f);
					this.m_player_sprite.runAction(ra);
					this.m_before_roadInformation = m_current_roadInformation;
				}

				ypos = this.calc_playerypos(realmap);

			}

			if (realmap.get_roadstatus() == RoadStatus.HORIZONTAL_TOP) {
				m_current_roadInformation = RoadStatus.HORIZONTAL_TOP;
				if (this.m_before_roadInformation != m_current_roadInformation) {
					CCRotateTo ra = CCRotateTo.action(angle_change_time, 0.0f);
					this.m_player_sprite.runAction(ra);
					this.m_before_roadInformation = m_current_roadInformation;
				}

				ypos = this.calc_playerypos(realmap);
			}

			// Tilt grows with the climb, from 0 at the bottom to −60 at the top; halfway up gives
			// −30. It is held at −60 at or past the top.
			if (realmap.get_roadstatus() == RoadStatus.UPWARD11) {

				m_current_roadInformation = RoadStatus.UPWARD11;
				if (this.m_before_roadInformation != m_current_roadInformation)
				{
						this.m_before_roadInformation = m_current_roadInformation;
				}

				ypos = this.calc_playerypos(realmap);

				CGPoint m_startpos = realmap.get_m_startpos();
				CGPoint m_endpos = realmap.get_m_endpos();
				float m_ypos = ypos - m_startpos.y;
				float m_max_ypos = m_endpos.y - m_startpos.y;
				float m_angle = -60.0f * (m_ypos / m_max_ypos);
				if (m_ypos >= m_max_ypos)
					m_angle = -1.0f * 60.0f;

				this.m_player_sprite.setRotation(m_angle);
			}
			// Second half of the climb: tilt eases from −60 at its start height to 0 at its end.
			if (realmap.get_roadstatus() == RoadStatus.UPWARD12) {
				m_current_roadInformation = RoadStatus.UPWARD12;
				if (this.m_before_roadInformation != m_current_roadInformation)
				{
						this.m_before_roadInformation = m_current_roadInformation;
				}

				ypos = this.calc_playerypos(realmap);

				CGPoint m_startpos = realmap.get_m_startpos();
				CGPoint m_endpos = realmap.get_m_endpos();
				float m_ypos = ypos - m_startpos.y;
				float m_max_ypos = m_endpos.y - m_startpos.y;
				float m_angle = -60.0f
						* ((m_max_ypos - m_ypos) / m_max_ypos);
				if (m_ypos >= m_max_ypos)
					m_angle = 0.0f;
				this.m_player_sprite.setRotation(m_angle);

			}
			// Heights are taken as absolute distances, so the nose-down tilt grows from 0 to 40 as
			// the bike descends.
			if (realmap.get_roadstatus() == RoadStatus.DOWNWARD11) {
				m_current_roadInformation = RoadStatus.DOWNWARD11;
				if (this.m_before_roadInformation != m_current_roadInformation) {

					this.m_before_roadInformation = m_current_roadInformation;
				}

				ypos = this.calc_playerypos(realmap);

				CGPoint m_startpos = realmap.get_m_startpos();
				CGPoint m_endpos = realmap.get_m_endpos();
				float m_ypos = Math.abs(ypos - m_startpos.y);
				float m_max_ypos = Math.abs(m_endpos.y - m_startpos.y);
				float m_angle = 40.0f * (m_ypos / m_max_ypos);
				this.m_player_sprite.setRotation(m_angle);
			}
			// Holds 40 degrees for the first two thirds of the drop, then eases to 0. With a drop
			// of 90, heights up to 60 give 40, 75 gives 40·15/30 = 20, and 90 gives 0.
			if (realmap.get_roadstatus() == RoadStatus.DOWNWARD12)
			{
				m_current_roadInformation = RoadStatus.DOWNWARD12;
				if (this.m_before_roadInformation != m_current_roadInformation) {
					this.m_before_roadInformation = m_current_roadInformation;
				}

				ypos = this.calc_playerypos(realmap);

				CGPoint m_startpos = realmap.get_m_startpos();
				CGPoint m_endpos = realmap.get_m_endpos();
				float m_ypos = Math.abs(ypos - m_startpos.y);
				float m_max_ypos = Math.abs(m_endpos.y - m_startpos.y);

				float m_angle = 0.0f;
				if (m_ypos <= 2 * m_max_ypos / 3) {
					m_angle = 40.0f;
				} else {
					m_angle = 40.0f
							* ((m_max_ypos - m_ypos) / (m_max_ypos / 3));
				}
				this.m_player_sprite.setRotation(m_angle);
			}
			if (realmap.get_roadstatus() == RoadStatus.DOWNWARD21) {
				m_current_roadInformation = RoadStatus.DOWNWARD21;
				if (this.m_before_roadInformation != m_current_roadInformation) {

					this.m_before_roadInformation = m_current_roadInformation;
				}

				ypos = this.calc_playerypos(realmap);

				CGPoint m_startpos = realmap.get_m_startpos();
				CGPoint m_endpos = realmap.get_m_endpos();
				float m_ypos = Math.abs(ypos - m_startpos.y);
				float m_max_ypos = Math.abs(m_endpos.y - m_startpos.y);
				float m_angle = 40.0f * (m_ypos / m_max_ypos);
				this.m_player_sprite.setRotation(m_angle);

			}
			// Flat end of the second descent; like the other flat segments it levels the bike once
			// on entry.
			if (realmap.get_roadstatus() == RoadStatus.DOWNWARD22)
			{
				m_current_roadInformation = RoadStatus.DOWNWARD22;
				if (this.m_before_roadInformation != m_current_roadInformation) {
					CCRotateTo ra = CCRotateTo.action(angle_change_time, 0.0f);
					this.m_player_sprite.runAction(ra);
					this.m_before_roadInformation = m_current_roadInformation;
				}
				ypos = this.calc_playerypos(realmap);
			}

			m_before_playerYpos = ypos;
		}

		return ypos;
	}

	/**
	 * Adds the next jump step and advances the index. After the read at index 19, which holds 0,
	 * the player switches to falling with the drop table reset. Starting from index 1, as
	 * moto_up_force_action leaves it, the rises are 21, 21, 21, 12, … 2, 0, which total 165
	 * points.
	 */
	public float get_fly_player_ypos() {
		float ypos = this.m_player_sprite.getPosition().y
				+ this.fly_ypos_value[this.fly_ypos_index];
		this.fly_ypos_index++;
		if (this.fly_ypos_index > 19)
		{
			this.m_player_sprite.set_m_playerstatus(PlayerStatus.DOWNDROP);
			this.down_ypos_index = 0;
		}

		return ypos;
	}

	/**
	 * Finds the first non-null segment under the player the same way as the ground test. Falling
	 * stops when the player's y lies between the segment's base and 40·rscaleY above its start
	 * height.
	 */
	public float get_drop_player_ypos()

	{
		int index = -1;
		float ypos = 0.0f;
		boolean status = false;
		for (int i = 0; i < this.m_moveBackgroundIndex; i++) {
			if (this.m_moveBackground[i] != null) {
				CGPoint point = CGPoint.zero();
				point.y = this.m_player_sprite.getPosition().y;

				point.x = this.m_moveBackground[i].getPosition().x;

				status = isInRect(this.m_player_sprite, point.x, point.y);
				if (status == true && index == -1) {
					index = i;
				}
			}
		}

		PlayerStatus m_playerstatus = this.m_player_sprite
				.get_m_playerstatus();
		if (m_playerstatus == PlayerStatus.DOWNDROP) {
			if (index != -1) {
				float player_ypos = this.m_player_sprite.getPosition().y;
				BackgroundSprite current_undersprite = this.m_moveBackground[index];
				CGPoint pos = current_undersprite.get_m_startpos();
				int max_ypos = (int) (pos.y + 40 * this.rscaleY);

				if (player_ypos >= current_undersprite.getPosition().y
						&& player_ypos <= max_ypos) {
					// In this branch ypos stays 0, so the check below replaces it with the road
					// height; that is how the landing height is returned.
					float pos_y = this.get_normalgo_player_ypos();
					this.m_player_sprite.setPosition(CGPoint.ccp(
							m_player_sprite.getPosition().x, pos_y));
					this.m_player_sprite.set_m_playerstatus(PlayerStatus.NORMALGO);
					if(DrivingStoryGameActivity.app.soundplay)
					{
					this.sm.eplayDropNormalSound();
					}
				} else {

					ypos = this.m_player_sprite.getPosition().y
							- this.down_ypos_value[down_ypos_index];
					this.down_ypos_index++;
					// Holding the index at 17 fixes the fall speed at 21 per tick.
					if (this.down_ypos_index > 17) {
						this.down_ypos_index = 17;

					}
				}
			} else {
				ypos = this.m_player_sprite.getPosition().y
						- this.down_ypos_value[down_ypos_index];
				this.down_ypos_index++;
				if (this.down_ypos_index > 17) {
					this.down_ypos_index = 17;

				}

				// With no ground below, the height is clamped to just under the lowest allowed
				// height, so game_over_check ends the run on the next tick.
				CGPoint min_pos = this.m_player_sprite.get_player_min_pos();
				if (ypos < min_pos.y)
					ypos = min_pos.y - 1.0f;
			}
		}
		// Any height under 20 is replaced by the road height under the player.
		if (ypos < 20)
			ypos = get_normalgo_player_ypos();

		return ypos;
	}

	/**
	 * The three checks run one after another, so a status change inside one branch takes effect in
	 * the same call. Running off the road in NORMALGO, or the end of a jump in UPFLY, switches to
	 * DOWNDROP, and the drop branch then sets the final height.
	 */
	public float get_currentPlayerSprite_position() {
		float ypos = 0.0f;
		
		if (this.m_player_sprite.get_m_playerstatus() 
				== PlayerStatus.NORMALGO) {
			ypos = this.get_normalgo_player_ypos();
		}
		if (this.m_player_sprite.get_m_playerstatus() == PlayerStatus.UPFLY) {
			ypos = this.get_fly_player_ypos();
		}
		if (this.m_player_sprite.get_m_playerstatus() == PlayerStatus.DOWNDROP) {
			ypos = this.get_drop_player_ypos();
		}

		this.m_before_playerYpos = ypos;
		return ypos;
	}

	public void moto_sound_play() {
		if (DrivingStoryGameActivity.app.soundplay) {
			if (DrivingStoryGameActivity.app.playersound == true) {
				sm.eplayMotoSound();
			}
		}
	}

	/**
	 * Treats the sprite's position as the centre of its scaled box, widens it by 5·rscaleX on each
	 * side in x, and tests the point with strict inequalities, so a point on an edge is outside.
	 */
	public boolean isInRect(CCSprite reobject, float xpos, float ypos) {
		boolean status = false;

		float beforeXpos = reobject.getPosition().x
				- reobject.getContentSize().width / 2 * scaleX  - 5.0f * rscaleX;
		float afterXpos = reobject.getPosition().x
				+ reobject.getContentSize().width / 2 * scaleX + 5.0f * this.rscaleX;
		float beforeYpos = reobject.getPosition().y
				- reobject.getContentSize().height / 2 * scaleY;
		float afterYpos = reobject.getPosition().y
				+ reobject.getContentSize().height / 2 * scaleY;

		if ((beforeXpos < xpos && afterXpos > xpos)
				&& (beforeYpos < ypos && afterYpos > ypos)) {
			status = true;
		}
		return status;

	}


	/**
	 * Builds both rectangles from the sprites' centres and content sizes scaled by this layer's
	 * scaleX and scaleY. For obj1 with x > 0 the origin x is |x − half width|, otherwise it is −|x
	 * + half width|.
	 */
	public boolean hitObjects(CCSprite obj1, CCSprite obj2) {
		CGRect o1 = new CGRect();
		CGRect o2 = new CGRect();

		if (obj1.getPosition().x > 0) {
			o1.origin.x = Math.abs(obj1.getPosition().x - obj1
					.getContentSize().width
					/ 2 * scaleX);
			o1.origin.y = Math.abs(obj1.getPosition().y - obj1
					.getContentSize().height
					/ 2 * scaleY);
			o1.size.width = obj1.getContentSize().width * scaleX;
			o1.size.height = obj1.getContentSize().height * scaleY;
		} else {
			o1.origin.x = -Math.abs(obj1.getPosition().x + obj1
					.getContentSize().width
					/ 2 * scaleX);
			o1.origin.y = Math.abs(obj1.getPosition().y - obj1
					.getContentSize().height
					/ 2 * scaleY);
			o1.size.width = obj1.getContentSize().width * scaleX;
			o1.size.height = obj1.getContentSize().height * scaleY;

		}
		o2.origin.x = obj2.getPosition().x - obj2.getContentSize().width / 2
				* scaleX;
		o2.origin.y = obj2.getPosition().y - obj2.getContentSize().height / 2
				* scaleY;
		o2.size.width = obj2.getContentSize().width * scaleX;
		o2.size.height = obj2.getContentSize().height * scaleY;

		return CGRect.intersects(o1, o2);
	}

	

	/**
	 * The sender is ignored; the press only marks a speed-up for Button_action.
	 */
	public void moto_left_force_action(Object sender) {
		if (this.gameover == false && this.gamefinish == false) {
			Left_force = true;
		}
	}

	/**
	 * Starts the climb at once by applying the first jump step and setting the index to 1. The
	 * switch to UPFLY happens later in Real_Up_Force, through Button_action.
	 */
	public void moto_up_force_action(Object sender) {
		if (this.gameover == false && this.gamefinish == false) {
			PlayerStatus m_status = m_player_sprite.get_m_playerstatus();
			if (m_status == PlayerStatus.NORMALGO) {
				this.Up_force = true;
				this.fly_ypos_index = 0;
				float ypos = this.m_player_sprite.getPosition().y
						+ this.fly_ypos_value[this.fly_ypos_index];
				this.fly_ypos_index++;
				this.m_player_sprite.setPosition(CGPoint.ccp(
						m_player_sprite.getPosition().x, ypos));

			}
		}
	}

	/**
	 * Lowers the low, climb, middle and descent road pools, the buildings and the trees by
	 * 5·rscaleY. game_over_check calls it only while gameover is still false.
	 */
	public void load_increaseY() {
		float mystepY = 5.0f * this.rscaleY;
		for (int i = 0; i < 3; i++) {
			this.m_horizontalLow1[i].setPosition(CGPoint.ccp(
					m_horizontalLow1[i].getPosition().x,
					m_horizontalLow1[i].getPosition().y - mystepY));
			this.m_horizontalLow11[i].setPosition(CGPoint.ccp(
					m_horizontalLow11[i].getPosition().x,
					m_horizontalLow11[i].getPosition().y - mystepY));
			this.m_horizontalLow2[i].setPosition(CGPoint.ccp(
					m_horizontalLow2[i].getPosition().x,
					m_horizontalLow2[i].getPosition().y - mystepY));
			this.m_horizontalLow3[i].setPosition(CGPoint.ccp(
					m_horizontalLow3[i].getPosition().x,
					m_horizontalLow3[i].getPosition().y - mystepY));
			this.m_underBuilding[i].setPosition(CGPoint.ccp(
					m_underBuilding[i].getPosition().x,
					m_underBuilding[i].getPosition().y - mystepY));
		}
		for (int i = 0; i < 2; i++) {
			this.m_upward[i].setPosition(CGPoint.ccp(
					m_upward[i].getPosition().x,
					m_upward[i].getPosition().y - mystepY));
			this.m_horizontalMiddle[i].setPosition(CGPoint.ccp(
					m_horizontalMiddle[i].getPosition().x,
					m_horizontalMiddle[i].getPosition().y - mystepY));
			this.m_downward[i].setPosition(CGPoint.ccp(
					m_downward[i].getPosition().x,
					m_downward[i].getPosition().y - mystepY));
			this.m_downward1[i].setPosition(CGPoint.ccp(
					m_downward1[i].getPosition().x,
					m_downward1[i].getPosition().y - mystepY));
			this.m_tree[i].setPosition(CGPoint.ccp(
					m_tree[i].getPosition().x,
					m_tree[i].getPosition().y - mystepY));
		}
	}

	/**
	 * Scheduled every frame once the game is over: the bike spins 35 degrees and drifts right and
	 * down by 10 rscale units per frame.
	 */
	public void player_turn(float dt) {
		this.m_player_sprite.setRotation(this.m_player_sprite.getRotation()
				+ 35);

		this.m_player_sprite.setPosition(CGPoint.ccp(
				m_player_sprite.getPosition().x + 10.0f * rscaleX,
				m_player_sprite.getPosition().y - 10.0f * rscaleY));
	}

	/**
	 * Three triggers: falling below the lowest height, touching the car on level 1, or touching an
	 * obstacle on level 3. Gameover_go runs before gameover is set because it does nothing once
	 * gameover is true, so only the first trigger starts the ending.
	 */
	public void game_over_check() {
		CGPoint min_pos = this.m_player_sprite.get_player_min_pos();
		float current_player_ypos = this.m_player_sprite.getPosition().y;
		if (current_player_ypos < min_pos.y) {
			if (this.gameover == false)
				this.load_increaseY();
			this.Gameover_go();
			this.gameover = true;
		}
		if (DrivingStoryGameActivity.app.location_level == 1) {
			boolean status = hitObjects(this.m_player_sprite, this.m_car);
			if (status) {
				if (this.gameover == false)
					this.load_increaseY();
				this.Gameover_go();
				this.gameover = true;
			}
		}
		if (DrivingStoryGameActivity.app.location_level == 3) {
			boolean status = false;
			for (int i = 0; i < 3; i++) {
				if (hitObjects(this.m_player_sprite, this.m_chang[i]))
					status = true;
			}
			if (status) {
				if (this.gameover == false)
					this.load_increaseY();
				this.Gameover_go();
				this.gameover = true;
			}
		}
	}

	/**
	 * Leaves the run without recording times or score and goes back to the location choice scene.
	 */
	public void backbutton_action(Object sender) {

		if(DrivingStoryGameActivity.app.soundplay)
		{
			sm.ePlayButtonClickSound();
			sm.bStopMenuSound();
			sm.bPlayMenuSound();
		}
		
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.7f, ChooseLocationScene.scene()));
	}

	/**
	 * Starts a jump and plays the next trick in player_animation, unless the game has ended or the
	 * flags that block it are set.
	 */
	public void Real_Up_Force() {
		if (this.gameover == false && this.gamefinish == false
				&& this.isfly == false && this.player_fall == false) {
			if(DrivingStoryGameActivity.app.soundplay)
			sm.eplayFlySound();

			this.m_player_sprite
					.set_m_playerstatus(PlayerStatus.UPFLY);
			player_animation();
		}

	}

	/**
	 * Cycles through five tricks, one per jump: spin, horizontal flip, reverse spin, vertical
	 * flip, wobble. At 6 it resets to 1 without playing anything, so every sixth jump has no
	 * trick.
	 */
	public void player_animation() {
		if (this.p_action_num == 1) {

			CCRotateBy rotateby = CCRotateBy.action(1.0f, 360.0f);
			this.m_player_sprite.runAction(rotateby);
			this.p_action_num++;
		} else if (this.p_action_num == 2) {

			// A negative x scale mirrors the sprite for 0.2 s before the scale is restored.
			CCScaleTo scale_min = CCScaleTo.action(0.2f, -1 * scaleX, scaleY);
			CCScaleTo scale_max = CCScaleTo.action(0.2f, scaleX, scaleY);
			CCSequence seq = CCSequence.actions(scale_min, scale_max);
			this.m_player_sprite.runAction(seq);

			this.p_action_num++;
		} else if (this.p_action_num == 3) {
			CCRotateBy rotateby = CCRotateBy.action(1.0f, -1.0f * 360.0f);
			this.m_player_sprite.runAction(rotateby);

			this.p_action_num++;
		} else if (this.p_action_num == 4) {
			CCScaleTo scale_min = CCScaleTo.action(0.2f, scaleX, -1 * scaleY);
			CCScaleTo scale_max = CCScaleTo.action(0.2f, scaleX, scaleY);
			CCSequence seq = CCSequence.actions(scale_min, scale_max);
			this.m_player_sprite.runAction(seq);

			this.p_action_num++;

		} else if (this.p_action_num == 5) {
			CCRotateBy rotateby1 = CCRotateBy.action(0.3f, -45.0f);
			CCRotateBy rotateby2 = CCRotateBy.action(0.5f, 45.0f);
			CCSequence seq = CCSequence.actions(rotateby1, rotateby2);
			this.m_player_sprite.runAction(seq);

			this.p_action_num++;
		} else if (this.p_action_num >= 6) {
			this.p_action_num = 1;
		}
	}

	boolean player_fall;
	boolean player_fall_action;
	boolean player_animation;
	int p_action_num;

	/**
	 * Each frame speed drops by 0.4 on screens wider than 800, otherwise by 0.2, down to a floor
	 * of rscaleX. From 54 on a 1024 screen that takes about (54 − 2.133)/0.4 ≈ 130 frames.
	 */
	public void player_go_damping(float dt) {

		if (this.go_step > this.rscaleX * 1.0f)
		{
			if (this.isfly == false) {
				if (this.size.width > 800)
					this.go_step -= 0.4;
				else
					this.go_step -= 0.2;
			}
			// Reaching the floor sets player_animation; the next time speed is above the floor,
			// the player animation is restarted once.
			if (this.player_animation) {
				this.m_player_sprite.restartAnimation1();
				this.player_animation = false;
			}

		} else {
			this.go_step = this.rscaleX * 1.0f;
			this.player_animation = true;
		}
	}

	/**
	 * Records the time of each finished section: section n means sections before n are done. Game
	 * over in section 3 stores the first two times and 0 for the third. The scene changes after a
	 * 0.1 s delay.
	 */
	public void Gameover_go() {
		if (this.gameover == false && this.gamefinish == false) {
			if(DrivingStoryGameActivity.app.soundplay)
			this.sm.eplayBombSound();
			if(this.section == 1)
			{
				DrivingStoryGameActivity.app.m_first_time = 0;
				DrivingStoryGameActivity.app.m_second_time = 0;
				DrivingStoryGameActivity.app.m_third_time = 0;
			}
			if(this.section == 2)
			{
				DrivingStoryGameActivity.app.m_first_time = this.first_section_time;
				DrivingStoryGameActivity.app.m_second_time = 0;
				DrivingStoryGameActivity.app.m_third_time = 0;
			}
			if(this.section == 3)
			{
				DrivingStoryGameActivity.app.m_first_time = this.first_section_time;
				DrivingStoryGameActivity.app.m_second_time = this.second_section_time;
				DrivingStoryGameActivity.app.m_third_time = 0;
			}
			if(this.section ==4)
			{
				DrivingStoryGameActivity.app.m_first_time = this.first_section_time;
				DrivingStoryGameActivity.app.m_second_time = this.second_section_time;
				DrivingStoryGameActivity.app.m_third_time = this.third_section_time;
			}
			// The score earned so far in this run is handed to the app for the next scene.
			DrivingStoryGameActivity.app.score = this.current_score;
			this.m_player_sprite.stopAnimation1();
			// Starts the per-frame spin and drift of the crashing bike.
			this.schedule("player_turn");
			if (DrivingStoryGameActivity.app.soundplay) {
				if(DrivingStoryGameActivity.app.playersound == true)
				sm.eplayRealDieSound();
			}
			CCCallFunc scale_action = CCCallFunc.action(this, "Screen_Scale");
			CCDelayTime delay = CCDelayTime.action(0.1f);
			CCCallFunc gameovergo_action = CCCallFunc.action(this, "Real_Gameover_go");
			CCSequence seq = CCSequence.actions(scale_action, delay, gameovergo_action);
			this.runAction(seq);

		}
	}

	/**
	 * Stores all three section times and the score, then fades to the clear scene; it does nothing
	 * once the run has already ended.
	 */
	public void Gameclear_go() {
		if (this.gamefinish == false && this.gameover == false) {
			DrivingStoryGameActivity.app.m_first_time = this.first_section_time;
			DrivingStoryGameActivity.app.m_second_time = this.second_section_time;
			DrivingStoryGameActivity.app.m_third_time = this.third_section_time;
			DrivingStoryGameActivity.app.score = this.current_score;
			CCDirector.sharedDirector().replaceScene(
					CCFadeTransition.transition(1.4f, GameClearScene.scene()));
		}
	}

	public void Real_Gameover_go() {
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(1.4f, GameOverScene.scene()));
	}

	public void Screen_Scale() {
	}

	/**
	 * Gameclear_go runs before gamefinish is set because it checks that flag.
	 */
	public void Finish_Action() {
		if(DrivingStoryGameActivity.app.soundplay)
		sm.eplayFinishSound();
		this.Gameclear_go();
		this.gamefinish = true;
	}

	/**
	 * While any star is active, all five move left by go_step; each one stops once it is a screen
	 * width left of 0.
	 */
	public void star_move() {
		CGSize winSize = CCDirector.sharedDirector().winSize();

		boolean status = false;
		for (int i = 0; i < 5; i++) {
			if (this.m_star[i].get_move())
				status = true;
		}

		if (status == true) {
			for (int i = 0; i < 5; i++) {
				this.m_star[i].setPosition(CGPoint.ccp(m_star[i].getPosition().x
						- this.go_step, m_star[i].getPosition().y));
				if (this.m_star[i].getPosition().x < -winSize.width)
					this.m_star[i].set_move(false);
			}
		}
	}

	/**
	 * True only when no star is moving, meaning a new row could be placed.
	 */
	public boolean star_setposition_check() {
		boolean status = true;
		for (int i = 0; i < 5; i++) {
			if (this.m_star[i].get_move())
				status = false;
		}
		return status;
	}

	/**
	 * Lays the five stars starting at the segment's centre and spaced a seventh of the screen
	 * width apart, at 1.2 times its height. On a 1024 screen that is x, x+146, …, x+584.
	 */
	public void star_setposition(BackgroundSprite map_pos) {
		CGSize size = CCDirector.sharedDirector().winSize();

		int step = (int) (size.width / 7);
		int xpos = (int) map_pos.getPosition().x;
		int ypos = (int) (map_pos.getPosition().y
				+ map_pos.getContentSize().height * 1.2f * scaleY);
		for (int i = 0; i < 5; i++) {
			this.m_star[i].setPosition(CGPoint.ccp(xpos, ypos));
			xpos += step;
			this.m_star[i].set_playereat(true);
			this.m_star[i].set_move(true);
			this.m_star[i].setVisible(true);
		}

	}

	/**
	 * The script indices that trigger a star row for each level; on levels 2 and 3 they are 11, 19
	 * and 28.
	 */
	public void star_move_startset(BackgroundSprite startPos) {
		if (DrivingStoryGameActivity.app.location_level == 1) {
			if (this.m_levelRoadInformationIndex == 4)
				star_setposition(startPos);
			if (this.m_levelRoadInformationIndex == 19)
				star_setposition(startPos);
			if (this.m_levelRoadInformationIndex == 24)
				star_setposition(startPos);
		}
		if (DrivingStoryGameActivity.app.location_level == 2) {
			if (this.m_levelRoadInformationIndex == 11)
				star_setposition(startPos);
			if (this.m_levelRoadInformationIndex == 19)
				star_setposition(startPos);
			if (this.m_levelRoadInformationIndex == 28)
				star_setposition(startPos);

		}
		if (DrivingStoryGameActivity.app.location_level == 3) {
			if (this.m_levelRoadInformationIndex == 11)
				star_setposition(startPos);
			if (this.m_levelRoadInformationIndex == 19)
				star_setposition(startPos);
			if (this.m_levelRoadInformationIndex == 28)
				star_setposition(startPos);

		}
	}

	/**
	 * A star scores only while its eat flag is set. Eating it clears the flag and hides it, so
	 * touching it again gives no points, although it keeps scrolling.
	 */
	public void playerSprite_and_star_hit_process() {
		for (int i = 0; i < 5; i++) {
			boolean star_result = hitObjects(this.m_player_sprite, this.m_star[i]);
			if (star_result) {
				boolean playereat = this.m_star[i].get_playereat();
				if (playereat) {

					if(DrivingStoryGameActivity.app.soundplay)
					{
						sm.eplayStarEatSound();
					}
					this.m_star[i].setVisible(false);
					this.m_star[i].set_playereat(false);
					CGPoint pos = CGPoint.zero();
					pos.x = m_star[i].getPosition().x;
					pos.y = m_star[i].getPosition().y;
					int real_score = 100;
					Score_animation(pos, real_score);
				}
			}

		}

	}

	/**
	 * Adds the points and shows a popup. A random remainder mod 4 picks red rising (0), red
	 * sinking (1), blue rising (2) or yellow sinking (3). The popup moves 300 points left and 200
	 * points up or down over a second, then fades for half a second.
	 */
	public void Score_animation(CGPoint main_pos, int real_score) {

		this.current_score += real_score;
		this.m_score_label.setString(String.format("%d", this.current_score));
		int ypos = 200;

		CCLabel point_label = CCLabel.makeLabel(
				String.format("+%d", real_score), CGSize.make(100, 50),
				CCLabel.TextAlignment.LEFT, "Imagica.ttf", 30);
		point_label.setPosition(CGPoint.ccp(main_pos.x, main_pos.y));
		int ran = new Random().nextInt(65536);
		int index = ran % 4;

		if (index == 1) {
			point_label.setColor(ccColor3B.ccRED);
			ypos = -1 * ypos;
		}

		if (index == 2) {
			point_label.setColor(ccColor3B.ccBLUE);
		}
		if (index == 3) {
			point_label.setColor(ccColor3B.ccYELLOW);
			ypos = -1 * ypos;
		}
		if (index == 0) {
			point_label.setColor(ccColor3B.ccRED);
		}

		this.addChild(point_label);

		CCMoveBy moveaction = CCMoveBy.action(1.0f,
				CGPoint.ccp(-300, ypos));
		CCFadeOut disappearaction = CCFadeOut.action(0.5f);
		CCSequence seq = CCSequence.actions(moveaction, disappearaction);
		point_label.runAction(seq);


	}

	/**
	 * Adds a rain particle system at z 20: 2000 particles for widths up to 800, 3000 for wider
	 * screens.
	 */
	public void runEffect() {
		this.removeChildByTag(20, true);
		CCParticleSystem system = null;
		particleType = ParticleTypes.ParticleTypeRain;
		switch (particleType) {
		case ParticleTypeRain:
			if (this.size.width <= 800) {
				system = ParticleRain.node(2000);
				break;
			}
			system = ParticleRain.node(3000);
			break;
		default:
			break;
		}
		this.addChild(system, 20, 1);
	}

}
