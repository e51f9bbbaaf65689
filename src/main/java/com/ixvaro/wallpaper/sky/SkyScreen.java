/*
 * Builds and runs an animated sky wallpaper scene: a background, a cloud, two layers of balloons
 * and drifting particle images are placed on a stage, and touch and sun effects are drawn in a
 * separate sprite batch. create() must run first, because it loads the textures and creates the
 * stage, groups, batch and effect pool. resize() then re-reads the preferences, rebuilds the
 * particles and balloons, and attaches everything to the stage. rescale(), touchDown() and
 * render() use the particles and balloons that resize() built. render() recycles any particle or
 * balloon that has left the scene bounds, so the animation loops without new objects.
 */
package com.ixvaro.wallpaper.sky;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.math.s;

import java.util.ArrayList;

/**
 * The scene's sizes and paging come from inherited fields (viewSize, scale, rightMargin,
 * startOffset, sceneWidth, sceneHeight, pageCount), and touch hit tests use inherited checkTouch,
 * which reports its result through touched, sceneTouchX and sceneTouchY.
 */
final public class SkyScreen extends BaseScene implements InputCallbacks {
	
	SkyScreen(Context context, String key, SharedPreferences prefs)
	{
		this.context = context;
		this.key = key;
		this.prefs = prefs;
		// Constructing a scene registers it on the static LwpService.engine, replacing whatever
		// scene was stored there.
		LwpService.engine.scene = this;
	}
	
	Context context;
	String key;
	/**
	 * Read as a string preference; resize() creates effectQuantity - 20 particle images from it,
	 * so the default of 60 gives 40.
	 */
	int effectQuantity;
	float effectSize;
	float effectSpeed;
	boolean particleEnabled;
	boolean balloonEnabled;
	SharedPreferences prefs;
	boolean effectEnabled;
	boolean parallaxEnabled;
	int parallaxMode;
	boolean localImageEnabled;
	boolean bgAutoEnabled;
	boolean magicEnabled;
	int bgSelect;
	/** Gdx obj */
	com.badlogic.gdx.e.a.h stage;
	com.badlogic.gdx.e.a.e lowBalloonGroup;
	com.badlogic.gdx.e.a.e highBalloonGroup;	
	com.badlogic.gdx.e.a.e effectGroup;	

	com.badlogic.gdx.e.a.b.b bgImage;
	com.badlogic.gdx.graphics.g2d.ae bgRegion;
	com.badlogic.gdx.e.a.b.b [] balloons;
	com.badlogic.gdx.graphics.g2d.ae balloonRegion;
	com.badlogic.gdx.e.a.b.b cloudImage;
	com.badlogic.gdx.graphics.g2d.ae cloudRegion;
	/**
	 * Stored preference plus one, so the default of 4 gives 5 balloons.
	 */
	int balloonCount;
	float balloonSpeed;
	com.badlogic.gdx.graphics.n sunTexture;
	/** particle */
	x spriteBatch;
	com.badlogic.gdx.graphics.g2d.h sunEffect;
	/** particle effect */
	ParticleEmitter particles;
	com.badlogic.gdx.graphics.g2d.h hitEffect;
	com.badlogic.gdx.graphics.g2d.h newEffect;
	com.badlogic.gdx.graphics.g2d.i effectPool;
	ArrayList<com.badlogic.gdx.graphics.g2d.h> touchEffects;
	/** assets */
	com.badlogic.gdx.a.f assets;
	/** sensor */
	
	SensorEventListener sensorListener=new SensorEventListener(){
		@Override public final void onAccuracyChanged(Sensor sensor,int accuracy) {}
		@Override public void onSensorChanged(SensorEvent event) {
	// Only accelerometer events update the readings; events from any other sensor are ignored.
	if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
				sensorX = event.values[0];
				sensorY = event.values[1];
				sensorZ = event.values[2];
			}
		}	
	};
	
	String texturePath="texture";
	
	/** const */
	float timeStep = 1/40f;
    /**
     * Static, so every SkyScreen instance shares the latest accelerometer reading.
     */
    static float sensorX, sensorY, sensorZ;
    
	/**
	 * Half the difference between the scene size and mainGroup's size, recomputed in rescale();
	 * touchDown adds it to particle hit tests.
	 */
	float offsetX=0,offsetY=0;
	public int textureWidth = 1024, textureHeight = 1024;
	
	boolean ready = false;
	float zoom = 1f;
	int baseSize = 1024;
	
    @Override
	public void create () {
		
		// A key of exactly 17 characters selects a size-based texture folder; a key of any other
		// length leaves the prefix empty. The prefix is joined straight onto file names, with no
		// separator added.
		if (key.length() == 17){
			// When both g.b.b() and g.b.a() are at most 700 (for example 480 and 640), the "b" set
			// and a base size of 512 are used; a value of 701 or more on either side picks "a" and
			// 1024.
			if(com.badlogic.gdx.g.b.b() <= 700 && com.badlogic.gdx.g.b.a() <= 700 ){
				texturePath = "texture/b";
				baseSize = 512;
			}
			else{
				texturePath = "texture/a";
				baseSize = 1024;
			}
		}
		else{
			texturePath = "";
		}

		assets = new com.badlogic.gdx.a.f();
		assets.b(texturePath + "jiyi.png", com.badlogic.gdx.graphics.n.class);

		assets.b(texturePath + "bg.jpg", com.badlogic.gdx.graphics.n.class);

		assets.a();
		bgRegion = new com.badlogic.gdx.graphics.g2d.ae(assets.a(texturePath + "bg.jpg", com.badlogic.gdx.graphics.n.class));
		// Both regions are cut from jiyi.png using baseSize. At 1024 the cloud uses 0,0,512,128,
		// and the balloon starts one row below it, at 0,129, with 256,128.
		cloudRegion = new com.badlogic.gdx.graphics.g2d.ae(assets.a(texturePath + "jiyi.png", com.badlogic.gdx.graphics.n.class),0,0,baseSize/2,baseSize/8);
		balloonRegion = new com.badlogic.gdx.graphics.g2d.ae(assets.a(texturePath + "jiyi.png", com.badlogic.gdx.graphics.n.class),0,baseSize/8 + 1,baseSize/4,baseSize/8);
		// The sun texture and the sun.p effect always load from the fixed "texture" folder,
		// whatever prefix was chosen above.
		sunTexture = new com.badlogic.gdx.graphics.n(com.badlogic.gdx.g.e.b("texture/sun.png"));
		
		// The later fitWidth/fitHeight calls use these values, so the scene size follows the
		// chosen texture set.
		textureWidth = baseSize;
		textureHeight = baseSize;
		
		/* stage & group init */
		stage = new com.badlogic.gdx.e.a.h();
		mainGroup = new com.badlogic.gdx.e.a.e();
		lowBalloonGroup = new com.badlogic.gdx.e.a.e();
		highBalloonGroup = new com.badlogic.gdx.e.a.e();
		effectGroup = new com.badlogic.gdx.e.a.e();
		bgImage = new com.badlogic.gdx.e.a.b.b(bgRegion);
		cloudImage = new com.badlogic.gdx.e.a.b.b(cloudRegion);
		spriteBatch = new x();
		sunEffect = new com.badlogic.gdx.graphics.g2d.h();
		sunEffect.a(com.badlogic.gdx.g.e.b("texture/sun.p"), com.badlogic.gdx.g.e.b("texture"));
		effectPool = new com.badlogic.gdx.graphics.g2d.i(sunEffect);
		touchEffects = new ArrayList<>();
		
    }

	@Override
	public void resize (int width, int height) {
		applyViewport(width, height);
		
		stage.d();
		stage.c();
		lowBalloonGroup.c();
		highBalloonGroup.c();
		effectGroup.c();

		// Preferences are reloaded on every resize, before any of them is read, so changed
		// settings take effect on the next resize.
		resetPreferences();
		
		// The scene size is needed here, before the particles are placed at random points inside
		// it.
		sceneWidth = fitWidth(textureWidth, textureHeight);
		sceneHeight = fitHeight(textureWidth, textureHeight);
		
		if(effectEnabled){
			particles = new ParticleEmitter(sunTexture);
			int count = effectQuantity-20;
			// With the default effectSize of 1.0 and a scale of 1, size is 1.1, so the three bands
			// below give 0.88, 0.88 to 1.1, and 0.88 to 1.32.
			float size = effectSize * 1.1f;
			particles.images = new com.badlogic.gdx.e.a.b.b[count];
			float scaleValue = 1.0f;
			// The image source is chosen in this order: regions (a random one per particle), then
			// region, then texture.
			if(particles.regions != null){
				for(int i=0;i<count;i++){
					particles.images[i] = new com.badlogic.gdx.e.a.b.b(particles.regions[s.a(particles.regions.length - 1)]);
				}
			}
			else if(particles.region != null){
				for(int i=0;i<count;i++){
					particles.images[i] = new com.badlogic.gdx.e.a.b.b(particles.region);
				}
			}
			else if(particles.texture != null){
				for(int i=0;i<count;i++){
					particles.images[i] = new com.badlogic.gdx.e.a.b.b(particles.texture);
				}
			}
			/* vary particle scale in three bands, centred origin */
			for(int i=0;i<particles.images.length;i++){
				switch(i % 3){
				case 0:
					scaleValue = 0.8f * size;
					break;
				case 1:
					scaleValue = s.a(0.8f * size, 1.0f * size);
					break;
				case 2:
					scaleValue = s.a(0.8f * size, 1.2f * size);
					break;
				default:
					break;
				}
				particles.images[i].d(particles.images[i].g()/2, particles.images[i].h()/2);
				particles.images[i].d(scaleValue);
				effectGroup.b(particles.images[i]);
			}
			// Each particle gets a random duration from 2 to 3, multiplied by effectSpeed. At
			// speed 1.5 and duration 2 the two longer actions last 3.0 and the first uses 0.03.
			for(int i=0;i<particles.images.length;i++){
				particles.images[i].b();
				float duration = s.a(2.0f, 3.0f);
				particles.images[i].a(s.a(0.0f, sceneWidth), s.a(0.0f, sceneHeight));
				particles.images[i].a(
						com.badlogic.gdx.e.a.a.a.a(
								com.badlogic.gdx.e.a.a.a.a(
										s.a(-2f, -3f), 
										s.a(-1.5f, 1.5f), 
										effectSpeed*duration*0.01f)));
				particles.images[i].a(
						com.badlogic.gdx.e.a.a.a.a(
								com.badlogic.gdx.e.a.a.a.a( 
										com.badlogic.gdx.e.a.a.a.b(0.8f, 0.8f, effectSpeed*duration), 
										com.badlogic.gdx.e.a.a.a.b(
												particles.images[i].j(), particles.images[i].k(), effectSpeed*duration))));
				particles.images[i].a(
						com.badlogic.gdx.e.a.a.a.a(
								com.badlogic.gdx.e.a.a.a.a( 
										com.badlogic.gdx.e.a.a.a.a(0, effectSpeed*duration), 
										com.badlogic.gdx.e.a.a.a.a(1, duration*effectSpeed))));
			}
		}
		
		// Ratio of the view size to the texture base size; for example, a viewSize of 1536 with
		// baseSize 1024 gives 1.5.
		zoom = viewSize/(float)baseSize ;
		
		sceneWidth = fitWidth(textureWidth, textureHeight);
		sceneHeight = fitHeight(textureWidth, textureHeight);
		
		bgImage.c(sceneWidth, sceneHeight);

		mainGroup.c(sceneWidth, sceneHeight);
		// mainGroup's position is half the gap between g.b.a()/g.b.b() and its own g()/h() on each
		// axis.
		mainGroup.a((com.badlogic.gdx.g.b.a() - mainGroup.g())/2,(com.badlogic.gdx.g.b.b() - mainGroup.h())/2);

		cloudImage.d(0.8f * com.badlogic.gdx.g.b.a() / cloudImage.g());
		cloudImage.a(com.badlogic.gdx.g.b.a() - rightMargin*0.8f, com.badlogic.gdx.g.b.b()*2/5);
		
		if(balloonEnabled){
			balloons = new com.badlogic.gdx.e.a.b.b[balloonCount];
			for(int i=0; i < balloonCount; i++){
				balloons[i] = new com.badlogic.gdx.e.a.b.b(balloonRegion);
			}

			for(int i=0; i < balloonCount; i++){
				// Even indices go to highBalloonGroup, with larger values (0.8 to 1.0 of
				// cloudImage.k()) and a speed factor of 30 to 50. Odd indices go to
				// lowBalloonGroup, with 0.4 to 0.6 and 20 to 30. Five balloons split into three
				// high and two low.
				if(i%2 != 1){
					balloons[i].d(s.a(0.8f*cloudImage.k(), 1.0f*cloudImage.k()));
					balloons[i].a(com.badlogic.gdx.e.a.a.a.a(
							com.badlogic.gdx.e.a.a.a.a(0, balloonSpeed * s.a(30, 50), balloonSpeed)));
					highBalloonGroup.b(balloons[i]);
				}
				else{
					balloons[i].d(s.a(0.4f*cloudImage.k(), 0.6f*cloudImage.k()));
					balloons[i].a(com.badlogic.gdx.e.a.a.a.a(
							com.badlogic.gdx.e.a.a.a.a(0, balloonSpeed * s.a(20, 30), balloonSpeed)));
					lowBalloonGroup.b(balloons[i]);
				}
				// The random x is capped at mainGroup.g() minus the balloon's own g(), which keeps
				// the balloon's full width inside the group.
				balloons[i].a(s.a(0, mainGroup.g() - balloons[i].g()), s.a(0, mainGroup.h()));
			}
		}

		mainGroup.b(bgImage);

		// lowBalloonGroup is added before cloudImage and highBalloonGroup after it, so the two
		// balloon sets sit on either side of the cloud in the stage's actor order, with
		// effectGroup last.
		stage.a(mainGroup);
		stage.a(lowBalloonGroup);
		stage.a(cloudImage);
		stage.a(highBalloonGroup);
		stage.a(effectGroup);
		
		// Cleared once the scene has been rebuilt for the current size.
		dirty = false;

	}
	
	@Override
	public void rescale(int width, int height){
		applyViewport(width, height);
		// These inherited flags and the frame counter are reset so the base class treats the
		// following frames as part of a rescale.
		resizing=true;
		rescaling=true;
		frame=0;
		zoom = viewSize/(float)baseSize ;
		
		sceneWidth = fitWidth(textureWidth, textureHeight);
		sceneHeight = fitHeight(textureWidth, textureHeight);
		
		bgImage.c(sceneWidth, sceneHeight);
		
		cloudImage.d(com.badlogic.gdx.g.b.a() * 0.8f / cloudImage.g());
		cloudImage.a(com.badlogic.gdx.g.b.a() - rightMargin*0.8f, com.badlogic.gdx.g.b.b()*2/5);

		if(balloonEnabled){
			// Only existing balloons are moved; this needs the balloons array built by a resize()
			// that ran with balloons enabled.
			for(int i=0; i < balloonCount; i++){
				balloons[i].a(s.a(0, mainGroup.g() - balloons[i].g()), s.a(0, mainGroup.h()));
			}
		}
	
		mainGroup.c(sceneWidth, sceneHeight);
		mainGroup.a((com.badlogic.gdx.g.b.a() - mainGroup.g())/2,(com.badlogic.gdx.g.b.b() - mainGroup.h())/2);

		offsetX = (sceneWidth - mainGroup.g()) / 2;
		offsetY = (sceneHeight - mainGroup.h()) / 2 ;
		
		/* number of whole offset steps across the scrollable width */
		// Counts the whole offsetMode steps that fit in the width past startOffset. For 1000 units
		// and a mode of 6, 1000 % 6 = 4, so (1000 - 4) / 6 = 166 pages. offsetMode must be
		// non-zero.
		pageCount = (int)( (sceneWidth -startOffset)- (sceneWidth -startOffset)%offsetMode)/offsetMode;
		// Paging restarts from the first page after each rescale.
		pageIndex = 0;

		stage.e().a((float)com.badlogic.gdx.g.b.a(), (float)com.badlogic.gdx.g.b.b());
		stage.e().a(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());
		spriteBatch.a.a(com.badlogic.gdx.g.b.a(), com.badlogic.gdx.g.b.b());

	}
	
	private void resetPreferences(){
		// Each setting is read in its own try block, so a bad stored value resets only that
		// setting to its default.
		try{
			scrollEnabled = prefs.getBoolean("settings_scroll_key", true);
		}
		catch(Exception e){
			scrollEnabled = true;
		}
		try{
			// Numeric settings are stored as strings and parsed; a value that does not parse falls
			// back to the literal default.
			offsetMode = Integer.parseInt(prefs.getString("offset_mode_key", "6"));
		}
		catch(Exception e){
			offsetMode = 6;
		}
		try{
			parallaxEnabled = prefs.getBoolean("settings_parallax_key", true);
		}
		catch(Exception e){
			parallaxEnabled = true;
		}
		try{
			parallaxMode = Integer.parseInt(prefs.getString("settings_parallax_mode", "1"));
		}
		catch(Exception e){
			parallaxMode = 1;
		}
		try{
			localImageEnabled = prefs.getBoolean("settings_localimage_key", false);
		}
		catch(Exception e){
			localImageEnabled = false ;
		}
		try{
			bgAutoEnabled = prefs.getBoolean("settings_bg_auto_key", true);
		}
		catch(Exception e){
			bgAutoEnabled = true ;
		}
		try{
			bgSelect = Integer.parseInt(prefs.getString("settings_bg_select_key", "0"));
		}
		catch(Exception e){
			bgSelect = 0 ;
		}
		try{
			effectEnabled = prefs.getBoolean("settings_effect_key", true);
		}
		catch(Exception e)
		{
			effectEnabled = true;
		}
		try{
			magicEnabled = prefs.getBoolean("settings_magic_key", false);
		}
		catch(Exception e)
		{
			magicEnabled = false;
		}
		try{
			effectQuantity = Integer.parseInt(prefs.getString("settings_effect_quantity", "60"));
		}
		catch(Exception e)
		{
			effectQuantity = 60;
		}
		try{
			// The size is multiplied by the inherited scale in both branches, so the default
			// becomes 1.0 * scale.
			effectSize = Float.parseFloat(prefs.getString("settings_effect_size", "1.0")) * scale;
		}
		catch(Exception e)
		{
			effectSize = 1.0f * scale;
		}
		try{
			effectSpeed = Float.parseFloat(prefs.getString("settings_effect_speed", "1.0"));
		}
		catch(Exception e)
		{
			effectSpeed = 1.0f;
		}
		try{
			particleEnabled = prefs.getBoolean("settings_particle_key", true);
		}
		catch(Exception e)
		{
			particleEnabled = true;
		}
		try{
			balloonEnabled = prefs.getBoolean("setttings_ballon", true);
		}
		catch(Exception e)
		{
			balloonEnabled = true;
		}
		try{
			balloonCount = prefs.getInt("settings_balloon_quantity", 4) + 1;
		}
		catch(Exception e)
		{
			balloonCount = 5;
		}
		try{
			balloonSpeed = Float.parseFloat(prefs.getString("settings_balloon_speed", "1.0"));
		}
		catch(Exception e)
		{
			balloonSpeed = 1.0f;
		}
	}

	private void addTouchEffect(int touchX, int touchY, boolean enabled){
		if(enabled){
			// One effect object is taken from the pool, given the touch x and the value g.b.b() -
			// touchY, and kept in touchEffects so render() can draw it.
			newEffect = effectPool.b();
			newEffect.a(touchX, com.badlogic.gdx.g.b.b() - touchY);
			touchEffects.add(newEffect);
				
			/** Cleanup */
			for (int i = 0; i < touchEffects.size(); i++){
				hitEffect = touchEffects.get(i);
				if(hitEffect.c()){
					// Entries whose c() returns true are removed. Decrementing i keeps the element
					// that shifts into the freed slot from being skipped.
					touchEffects.remove(i--);
				}
			}
		}
	}
	

	@Override
	public boolean touchUp(int touchX, int touchY, int pointer) {
		super.touchUp(touchX, touchY, pointer);
		// Touch-up and touch-down each add one effect when particles are enabled.
		addTouchEffect(touchX, touchY, particleEnabled);
		return false;
	}
	
	@Override
	public boolean touchDragged(int touchX, int touchY, int pointer, int touchDegree) {	
		super.touchDragged(touchX, touchY, pointer, touchDegree);
		return false;
	}

	@Override
	public boolean touchDown(int touchX, int touchY, int pointer, int touchDegree) {
		
		// touchDown reads particles and balloons, so it needs resize() to have run with the
		// matching settings.
		super.touchDown(touchX, touchY, pointer, touchDegree);
		if(effectEnabled){
			for(int i=0; i<particles.images.length; i++){
				// Particle hit tests add offsetX and offsetY and subtract mainGroup's position.
				// They compare against each image's centre, that is, e() + g()/2 and f() + h()/2.
				checkTouch(
						touchX + offsetX - mainGroup.e(), 
						com.badlogic.gdx.g.b.b() - touchY + offsetY - mainGroup.f(), 
						particles.images[i].e()+particles.images[i].g()/2, 
						particles.images[i].f()+particles.images[i].h()/2);
				if(touched == true){
					// A hit particle is sent toward the touch point, centred on it. The time is
					// 1.5 / effectSpeed, so a speed of 2 gives 0.75.
					particles.images[i].a(com.badlogic.gdx.e.a.a.a.a(sceneTouchX - particles.images[i].g()/2, sceneTouchY - particles.images[i].h()/2, 1.5f / effectSpeed, com.badlogic.gdx.math.c.w));
				}
			}
		}
		addTouchEffect(touchX, touchY, particleEnabled);
		if(balloonEnabled){
			for(int i=0; i<balloonCount; i++){
				// Balloon hit tests subtract mainGroup's position cast to int and add no offset,
				// unlike the particle test above.
				checkTouch(
						touchX - (int)mainGroup.e(), 
						com.badlogic.gdx.g.b.b() - touchY - (int)mainGroup.f(), 
						balloons[i].e()+balloons[i].g()/2, 
						balloons[i].f()+balloons[i].h()/2);
				if(touched == true){
					balloons[i].a(com.badlogic.gdx.e.a.a.a.a(sceneTouchX - balloons[i].g()/2, sceneTouchY - balloons[i].h()/2, 1.5f / balloonSpeed, com.badlogic.gdx.math.c.w));
				}
			}
		}
		return false;
	} 
	
	@Override
	public void render () {

		com.badlogic.gdx.g.g.glClearColor(0, 0, 0, 0);
		// Only the colour buffer is cleared, to fully transparent
		// black.
		com.badlogic.gdx.g.g.glClear(GL20.GL_COLOR_BUFFER_BIT); 

		// Every frame passes a fixed step of 1/40 (0.025) instead of the measured frame time.
		stage.a(timeStep);

		/** Particle */
		if(effectEnabled){
			for(int i=0; i<particles.images.length; i++){
				// A particle is recycled once e() drops below 0 or f() exceeds sceneHeight. It
				// gets a fresh position and a new random duration, and the same three actions as
				// in resize().
				if(particles.images[i].e() < 0 || particles.images[i].f() > sceneHeight){
					
					/* Update particle speed and reset particle */
					particles.images[i].b();
					particles.images[i].a(-s.a(0, com.badlogic.gdx.g.b.a()/5), 
									s.a(-com.badlogic.gdx.g.b.b()/10, sceneHeight));
					float duration = s.a(2.0f, 3.0f);
					particles.images[i].a(s.a(0.0f, sceneWidth), s.a(0.0f, sceneHeight));
					particles.images[i].a(
							com.badlogic.gdx.e.a.a.a.a(
									com.badlogic.gdx.e.a.a.a.a(
											s.a(-2f, -3f), 
											s.a(-1.5f, 1.5f), 
											duration*effectSpeed*0.01f)));

					particles.images[i].a(
							com.badlogic.gdx.e.a.a.a.a(
									com.badlogic.gdx.e.a.a.a.a( 
											com.badlogic.gdx.e.a.a.a.b(0.8f, 0.8f, duration*effectSpeed), 
											com.badlogic.gdx.e.a.a.a.b(
													particles.images[i].j(), particles.images[i].k(), duration*effectSpeed))));
					
					particles.images[i].a(
							com.badlogic.gdx.e.a.a.a.a(
									com.badlogic.gdx.e.a.a.a.a( 
											com.badlogic.gdx.e.a.a.a.a(0, duration*effectSpeed), 
											com.badlogic.gdx.e.a.a.a.a(1, (duration*effectSpeed))))); 


				}
			}
		}
		
		// The three groups take mainGroup's position each frame, so they follow it while it moves.
		lowBalloonGroup.a(mainGroup.e(), mainGroup.f());
		highBalloonGroup.a(mainGroup.e(), mainGroup.f());
		effectGroup.a(mainGroup.e(), mainGroup.f());
		
		if(balloonEnabled){
			for(int i=0; i<balloonCount; i++){
				// A balloon is reset once it passes mainGroup's height, lies past its right edge,
				// or lies more than its own width past the left edge.
				if(balloons[i].f() > mainGroup.h() || balloons[i].e() > mainGroup.g()|| balloons[i].e() < -balloons[i].g()){
					// It restarts one balloon height below zero, at a new random x, so it
					// re-enters from the bottom edge.
					balloons[i].a(s.a(0, mainGroup.g() - balloons[i].g()), -balloons[i].h());
				}
			}
		}
		stage.a();
	
		// Touch effects and the sun effect are drawn in a separate batch after the stage, so they
		// appear over all stage actors.
		if(particleEnabled){

			// Only when particleEnabled is true are the sun effect and the touch effects drawn,
			// all within this one begin/end pair, using the same fixed step.
			spriteBatch.a();

			sunEffect.a(spriteBatch, timeStep);

			for (com.badlogic.gdx.graphics.g2d.h effect : touchEffects){
				effect.a(spriteBatch, timeStep);
			}
			spriteBatch.c();
		}
	}

}
