/*
 * Loads AndEngine textures and fonts for two phases: the loading screen (loadLoadingTextures,
 * loadLoadingFonts) and the game (loadGameTextures, loadGameFonts). Every texture loader follows
 * the same order: set the asset base path, create buildable atlases, add regions from asset files,
 * build (pack) the atlases, then load them. Game regions sit in static fields so other classes can
 * read them once loading has run, while loading-screen regions and fonts are instance fields. The
 * game loaders call loadingScene.addProgress after most steps to move a progress display forward.
 * Which image files are chosen depends on DataManager skin and gadget state and on
 * MainMenuScreen.creditBoost at call time.
 */
package com.melrivia.dronerunner.manager;

import com.melrivia.dronerunner.screens.LoadingScene;
import com.melrivia.dronerunner.screens.MainMenuScreen;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.opengl.gradientfont.GradientFont;
import org.andengine.opengl.gradientfont.GradientFontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.color.Color;

public class ResManager {
	/**
	 * Each atlas only receives regions until build() packs them; regions cannot be used for
	 * drawing until the atlas is both built and loaded.
	 */
	private BuildableBitmapTextureAtlas playerTextureAtlas;
	private BuildableBitmapTextureAtlas mineTextureAtlas;
	private BuildableBitmapTextureAtlas rocketTextureAtlas;
	private BuildableBitmapTextureAtlas coinTextureAtlas;
	private BuildableBitmapTextureAtlas bountyTextureAtlas;
	private BuildableBitmapTextureAtlas backgroundTextureAtlas;
	private BuildableBitmapTextureAtlas uiTextureAtlas;
	private BuildableBitmapTextureAtlas loadingTextureAtlas;
	private BuildableBitmapTextureAtlas platformTextureAtlas;
	private BuildableBitmapTextureAtlas gadgetTextureAtlas;
	
	/**
	 * Supplies the texture manager, font manager, asset manager and application context that every
	 * loader passes to the factories.
	 */
	BaseGameActivity activity;
	
	/**
	 * The same object as activity, cast at construction; it receives the progress ticks during
	 * game loading.
	 */
	LoadingScene loadingScene;
	
	/**
	 * Static, so each call to loadGameTextures overwrites these for the whole program;
	 * shield_texture is only assigned when the shield gadget is active and otherwise keeps its
	 * earlier value, which is null if it was never set.
	 */
	public static ITiledTextureRegion player_texture;
	public static PixelPerfectTextureRegion hitbox_texture;
	public static PixelPerfectTiledTextureRegion mine_texture;
	public static PixelPerfectTiledTextureRegion rocket_texture;
	public static PixelPerfectTiledTextureRegion coin_texture;
	public static PixelPerfectTiledTextureRegion bounty_texture;
	public static ITiledTextureRegion rocketexp_texture;
	public static ITiledTextureRegion background_texture;
	public static ITiledTextureRegion platforms_texture;
	public static ITiledTextureRegion platforml_texture;
	public static PixelPerfectTiledTextureRegion shield_texture;
	public static ITiledTextureRegion rocket_warning_texture;
	
	/**
	 * Filled by loadLoadingTextures.
	 */
	public ITiledTextureRegion loadingbox_texture;
	public ITiledTextureRegion loadingbarf_texture;
	public ITiledTextureRegion loadingbare_texture;
	
	public static ITiledTextureRegion pausebtn_texture;
	public static ITiledTextureRegion scorewindow_texture;
	
	public GradientFont fontHighscore;
	public GradientFont fontLoading;
	public GradientFont fontCredits;
	
	/**
	 * The cast requires the passed activity to also be a LoadingScene, otherwise construction
	 * fails with a ClassCastException.
	 */
	public ResManager(BaseGameActivity act){
		this.activity = act;
		loadingScene = (LoadingScene)act;
	}
	
	public void loadGameTextures(){
		// The base path is static factory state, and loadLoadingTextures changes the bitmap
		// factory's path to gfx/loading/, so each loader sets it again before creating regions;
		// relative names such as "player/hitbox.png" resolve under this folder.
		PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/game/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		
		//Create Textureatlas
		playerTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.NEAREST);
		mineTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.NEAREST);
		rocketTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.NEAREST);
		coinTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
		bountyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
		uiTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
		// The gadget, background and platform atlases use repeating, premultiplied-alpha options,
		// while the sprite atlases above use plain nearest filtering.
		gadgetTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		// Two of the ten progress ticks before packing fall in atlas creation; the game load
		// reports eighteen ticks in all, counting the font loader.
		loadingScene.addProgress();
		backgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		platformTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		loadingScene.addProgress();
		
		//create texture regions from assets
		if(DataManager.skins.skins[1]==2){
			// Skin slots use 2 for active, so slot 1 wins over slot 2 and the plain sprite is the
			// fallback; each sprite sheet is cut into 2 columns by 1 row, giving two tiles.
			player_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerTextureAtlas, activity.getApplicationContext(), "player/player_skin1_sprite.png", 2, 1);
		} else if(DataManager.skins.skins[2]==2){
			player_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerTextureAtlas, activity.getApplicationContext(), "player/player_skin2_sprite.png", 2, 1);
		} else {
			player_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerTextureAtlas, activity.getApplicationContext(), "player/player_sprite.png", 2, 1);
		}
		// The hitbox shares the player atlas, so both are packed and loaded together.
		hitbox_texture = PixelPerfectTextureRegionFactory.createFromAsset(playerTextureAtlas, activity.getAssets(), "player/hitbox.png", false,1);
		loadingScene.addProgress();
		mine_texture = PixelPerfectTextureRegionFactory.createTiledFromAsset(mineTextureAtlas, activity.getAssets(), "mine/mine.png", 1, 1,false,1);
		loadingScene.addProgress();
		// ROCKET_SKIN1 is slot 4 of the skins array; any state other than 2 (active) falls back to
		// the plain rocket.
		if(DataManager.skins.skins[Skins.ROCKET_SKIN1]==2){
			rocket_texture = PixelPerfectTextureRegionFactory.createTiledFromAsset(rocketTextureAtlas, activity.getAssets(), "rocket/rocket_skin1.png", 1, 1,false,0);
		} else {
			rocket_texture = PixelPerfectTextureRegionFactory.createTiledFromAsset(rocketTextureAtlas, activity.getAssets(), "rocket/rocket.png", 1, 1,false,0);
		}
		loadingScene.addProgress();
		// Any positive boost value swaps in the boost coin image; zero or negative keeps the
		// normal one.
		if(MainMenuScreen.creditBoost > 0){
			coin_texture = PixelPerfectTextureRegionFactory.createTiledFromAsset(coinTextureAtlas, activity.getAssets(), "coin/coinBoost.png", 1, 1,false,1);
		} else {
			coin_texture = PixelPerfectTextureRegionFactory.createTiledFromAsset(coinTextureAtlas, activity.getAssets(), "coin/coin.png", 1, 1,false,1);
		}
		bounty_texture = PixelPerfectTextureRegionFactory.createTiledFromAsset(bountyTextureAtlas, activity.getAssets(), "coin/bounty.png", 1, 1,false,1);
		loadingScene.addProgress();
		background_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTextureAtlas, activity.getApplicationContext(), "background/background.png", 1, 1);
		scorewindow_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTextureAtlas, activity.getApplicationContext(), "background/scorewindow.png", 1, 1);
		loadingScene.addProgress();
		// The warning image is packed into the background atlas and the explosion sheet into the
		// platform atlas; the explosion sheet is cut into 4 by 4, i.e. 16 tiles.
		rocket_warning_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(backgroundTextureAtlas, activity.getApplicationContext(), "rocket/warning.png", 1, 1);
		rocketexp_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(platformTextureAtlas, activity.getAssets(), "rocket/rocket_exp.png", 4, 4);
		loadingScene.addProgress();
		platforms_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(platformTextureAtlas,activity.getApplicationContext(),"background/platform.png",1,1);
		loadingScene.addProgress();
		platforml_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(platformTextureAtlas,activity.getApplicationContext(),"background/platforml.png",1,1);
		loadingScene.addProgress();
		// This condition is repeated at the build and load steps, so the gadget atlas is only
		// packed and loaded when it actually holds the shield region.
		if(DataManager.gadgets.activeGadget==Gadgets.SHIELD){
			shield_texture = PixelPerfectTextureRegionFactory.createTiledFromAsset(gadgetTextureAtlas, activity.getAssets(), "player/shield.png", 1, 1,false,1);
		}
		
		// If any build throws, the builds after it in this block are skipped and the exception is
		// discarded; the load calls below still run for every atlas.
		try{
			//build Textureatlas
			playerTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			// BlackPawnTextureAtlasBuilder(0, 1, 0) packs sources with no atlas border, one pixel
			// of spacing between sources and no padding; each build except the gadget one is
			// followed by a progress tick.
			loadingScene.addProgress();
			mineTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			loadingScene.addProgress();
			rocketTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			loadingScene.addProgress();
			coinTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			loadingScene.addProgress();
			bountyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			loadingScene.addProgress();
			backgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			loadingScene.addProgress();
			if(DataManager.gadgets.activeGadget==Gadgets.SHIELD){
				gadgetTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			}
			platformTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			loadingScene.addProgress();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){}
		
		//load Textureatlas
		playerTextureAtlas.load();
		// Loading must come after building, because build() is what places the region pixels in
		// the atlas.
		mineTextureAtlas.load();
		rocketTextureAtlas.load();
		coinTextureAtlas.load();
		bountyTextureAtlas.load();
		if(DataManager.gadgets.activeGadget==Gadgets.SHIELD){
			gadgetTextureAtlas.load();
		}
		backgroundTextureAtlas.load();
		platformTextureAtlas.load();
	}
	
	/**
	 * Creates two gradient fonts from the same TTF at size 100 with a 3-pixel black stroke, each
	 * in its own 512x512 bilinear texture, and reports a single progress tick at the end.
	 */
	public void loadGameFonts(){
		GradientFontFactory.setAssetBasePath("font/");
		
		
		// Colour channels are byte values scaled to 0..1, e.g. 56/255 ≈ 0.22 and 232/255 ≈ 0.91;
		// each gradient runs from the lighter shade to the darker one (blue for the highscore
		// font, yellow to orange for credits).
		Color hsColorFrom = new Color(56f/255f, 138f/255f, 232f/255f);
		Color hsColorTo = new Color(22f/255f, 98f/255f, 183f/255f);
		Color cColorFrom = new Color(255f/255f, 222f/255f, 0f/255f);
		Color cColorTo = new Color(239f/255f, 169f/255f, 0f/255f);
		
		ITexture highscoreFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		ITexture creditsFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		
		fontHighscore = GradientFontFactory.createStrokeFromAsset(activity.getFontManager(), highscoreFontTexture, activity.getAssets(), "cs_regular.ttf", 100f, true, hsColorFrom, hsColorTo, 3f, Color.BLACK);
		fontHighscore.load();
		
		fontCredits = GradientFontFactory.createStrokeFromAsset(activity.getFontManager(), creditsFontTexture, activity.getAssets(), "cs_regular.ttf", 100f, true, cColorFrom, cColorTo, 3f, Color.BLACK);
		fontCredits.load();
		
		loadingScene.addProgress();
		
	}
	
	/**
	 * Only the bitmap factory's base path changes here; none of the loading-screen loaders call
	 * addProgress. All three regions are packed into a single atlas.
	 */
	public void loadLoadingTextures(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/loading/");
		
		//Create Textureatlas
		loadingTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		
		//create texture regions from assets
		loadingbox_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(loadingTextureAtlas, activity.getApplicationContext(), "LoadingBlocks.png", 1, 1);
		loadingbare_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(loadingTextureAtlas, activity.getApplicationContext(), "LoadingBarEmpty.png", 1, 1);
		loadingbarf_texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(loadingTextureAtlas, activity.getApplicationContext(), "LoadingBarFull.png", 1, 1);
		
		try{
			//build Textureatlas
			loadingTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e){}
		
		//load Textureatlas
		loadingTextureAtlas.load();
	}
	
	/**
	 * The loading font is larger (size 150) with a 2-pixel white stroke, so it gets a 1024x1024
	 * texture rather than the 512x512 used for the game fonts.
	 */
	public void loadLoadingFonts(){
		GradientFontFactory.setAssetBasePath("font/");
		
		
		Color colorFrom = new Color(56f/255f, 138f/255f, 232f/255f);
		Color colorTo = new Color(22f/255f, 98f/255f, 183f/255f);
		
		ITexture highscoreFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		
		fontLoading = GradientFontFactory.createStrokeFromAsset(activity.getFontManager(), highscoreFontTexture, activity.getAssets(), "cs_regular.ttf", 150f, true, colorFrom, colorTo, 2f, Color.WHITE);
		fontLoading.load();
		
	}
	
}
