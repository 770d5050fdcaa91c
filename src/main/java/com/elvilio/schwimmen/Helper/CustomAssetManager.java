/*
 * Holds the game's shared resources and saved options: fonts built at once, textures, atlases and
 * sounds queued on a libGDX AssetManager, and settings kept in a libGDX Preferences store. The
 * constructor reads saved settings and the chosen card and background sets, then queues loading.
 * The caller must keep calling update() until hasFinishedLoading() returns true, and only then are
 * the public image and sound fields filled. loadNewAssets swaps one card atlas (codes below 5) or
 * one background texture (code minus 10) and clears the finished flag, so the same update loop
 * fills the replacement through setNewAssets. Layout sizes are in virtual units 360 wide, with the
 * height scaled to the screen's aspect ratio.
 */
package com.elvilio.schwimmen.Helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class CustomAssetManager{

    /**
     * Shared flag that other code reads and writes through this instance; this class only gives it
     * its starting value.
     */
    public boolean IS_BACK_BUTTONPRESSED = false;
    /**
     * Index of the card atlas in use, 0 to 4 in the load and unload paths; the constructor
     * overwrites this default with the saved value.
     */
    public int CUR_CARD_SET = 0;
    /**
     * Index of the background texture in use, 0 to 6 in the load and unload paths; also replaced
     * by the saved value in the constructor.
     */
    public int CUR_BACKGROUND_SET = 0;

    private AssetManager assetManager;
    private Preferences prefs;

    /**
     * Last code given to loadNewAssets: below 5 it is a card set, otherwise a background index
     * plus 10; setNewAssets reads it to decide which asset to refresh.
     */
    public int WHICH_ASSETS = 0;
    /**
     * Stays false from the moment loading is queued until update sees the AssetManager queue
     * empty.
     */
    private boolean hasFinishedLoading;
    /**
     * False on the first load so update runs the full setAssets; loadNewAssets sets it true, and
     * nothing here sets it back, so every later completion takes the partial setNewAssets path.
     */
    private boolean newAssets = false;

    //card settings
    public float DURATION_CARD_TO_TABLE = 0.25f;
    public float DURATION_CARD_SELECT = 0.1f;
    public final float DURATION_CARD_SIZE_CHANGE = 0.25f;
    public final float DURATION_LEVELPANEL_FILL = 1.5f;
    public final float DURATION_GAMEEND_DIALOG = 0.25f;
    public final int TWEEN_COLOR_WHITE = 1;
    public final int TWEEN_COLOR_BLACK = 2;

    //ui element sizes
    public float SCREENWIDTH = Gdx.graphics.getWidth();
    /**
     * Field initialisers run in declaration order, so both screen sizes are read before
     * V_GAMEHEIGHT uses them; Gdx.graphics must already be set up when this class is constructed.
     */
    public float SCREENHEIGHT = Gdx.graphics.getHeight();
    public float V_GAMEWIDTH = 360f;
    /**
     * Keeps the screen's aspect ratio at a fixed width of 360; for a 1080 by 1920 screen the scale
     * is 1080 / 360 = 3, giving a height of 1920 / 3 = 640.
     */
    public float V_GAMEHEIGHT = (SCREENHEIGHT / (SCREENWIDTH / V_GAMEWIDTH));
    /**
     * Four hand cards span the virtual width: 360 / 4 = 90 wide, 90 * 1.345 = 121.05 high, with 90
     * * 0.35 = 31.5 of horizontal spacing.
     */
    public float CARDWIDTH_HAND = V_GAMEWIDTH / 4.0f;
    public float CARDHEIGHT_HAND = CARDWIDTH_HAND * 1.345f;
    public float CARD_SPACING_HORIZONTAL_HAND = CARDWIDTH_HAND * 0.35f;
    /**
     * Playfield cards are the hand size scaled by 0.725: 90 * 0.725 = 65.25 wide and 121.05 *
     * 0.725 ≈ 87.76 high, so the spacings below come to about 22.84 and 21.94.
     */
    public float CARDWIDTH_PLAYFIELD = CARDWIDTH_HAND * 0.725f;
    public float CARDHEIGHT_PLAYFIELD = CARDHEIGHT_HAND * 0.725f;
    public float CARD_SPACING_HORIZONTAL_PLAYFIELD = CARDWIDTH_PLAYFIELD * 0.35f;
    public float CARD_SPACING_VERTICAL_PLAYFIELD = CARDHEIGHT_PLAYFIELD * 0.25f;
    public float SPLASH_TITLE_WIDTH = 250f;
    public float SPLASH_TITLE_HEIGHT = 250f;
    public float PANEL_TOP_WIDTH = V_GAMEWIDTH;
    public float PANEL_TOP_HEIGHT = 65;
    public float PANEL_LEVEL_WIDTH = 120f;
    public float PANEL_LEVEL_HEIGHT = 30f;
    public float SYMBOL_LEVEL_WIDTH = 40f;
    public float SYMBOL_LEVEL_HEIGHT = 40f;
    public float BTN_SOUND_PLUS_SIZE = 50f;
    public float BTN_SOUND_MINUS_SIZE = 50f;
    public float BTN_MENU_WIDTH = 40f;
    public float BTN_MENU_HEIGHT = 40f;
    public float BTN_BACK_WIDTH = 40f;
    public float BTN_BACK_HEIGHT = 40f;
    public float BTN_OK_WIDTH = 115f;
    public float BTN_OK_HEIGHT = 60f;
    /**
     * Derived once, when the object is built, so changing V_GAMEWIDTH afterwards does not resize
     * it; 360 * 0.27 = 97.2 wide and 97.2 * 0.4914 ≈ 47.76 high.
     */
    public float BTN_NEWGAME_WIDTH = V_GAMEWIDTH * 0.27f;
    public float BTN_NEWGAME_HEIGHT = BTN_NEWGAME_WIDTH * 0.4914f;
    public float BTN_PLAY_WIDTH = 170f;
    public float BTN_PLAY_HEIGHT = 80f;
    public float BTN_TUTORIAL_WIDTH = 115f;
    public float BTN_TUTORIAL_HEIGHT = 60f;
    public float BTN_SETTINGS_WIDTH = 115f;
    public float BTN_SETTINGS_HEIGHT = 60f;
    public float TXT_SETTINGS_WIDTH = 165f;
    public float TXT_SETTINGS_HEIGHT = 65f;
    public float TXT_TUTORIAL_WIDTH = 215f;
    public float TXT_TUTORIAL_HEIGHT = 65f;
    public float IMG_TUTORIAL_WIDTH = 255f;
    public float IMG_TUTORIAL_HEIGHT = 345f;
    public float TXT_WIDTH = 200f;
    public float TXT_HEIGHT = 90f;
    public float SOUND_PANEL_WIDTH = 150f;
    public float SOUND_PANEL_HEIGHT = 35f;
    /**
     * A quarter of the width, 90, and 90 * 0.6093 ≈ 54.84 high, so the button keeps its image
     * proportions on any screen.
     */
    public float UI_BTN_WIDTH = V_GAMEWIDTH * 0.25f;
    public float UI_BTN_HEIGHT = UI_BTN_WIDTH * 0.6093f;
    /**
     * 360 * 0.35 = 126 wide and 126 * 0.4914 ≈ 61.92 high.
     */
    public float BTN_DISCARD_WIDTH = V_GAMEWIDTH * 0.35f;
    public float BTN_DISCARD_HEIGHT = BTN_DISCARD_WIDTH * 0.4914f;
    /**
     * 360 * 0.15 = 54 wide and 54 * 0.9552 ≈ 51.58 high.
     */
    public float UI_CARDSUM_PLACE_WIDTH = V_GAMEWIDTH * 0.15f;
    public float UI_CARDSUM_PLACE_HEIGHT = UI_CARDSUM_PLACE_WIDTH * 0.9552f;

    //textures
    public TextureAtlas atlas_ui;
    public TextureAtlas atlas_cards;
    /**
     * The background as a whole texture; img_backgroundGame wraps it and is rebuilt every time it
     * changes.
     */
    public Texture tex_backgroundGame;

    /**
     * Each two-entry button array holds the normal image at index 0 and the pressed image at index
     * 1, as setAssets fills them.
     */
    public TextureRegion[] img_btnPlay = new TextureRegion[2];
    public TextureRegion[] img_btnTutorial = new TextureRegion[2];
    public TextureRegion[] img_btnSettings = new TextureRegion[2];
    /**
     * Four tutorial pages, found under the atlas names tutorial1 to tutorial4.
     */
    public TextureRegion[] img_Tutorial = new TextureRegion[4];
    /**
     * Preview images for the five card sets (c1 to c5), in the same order as the CUR_CARD_SET
     * indices.
     */
    public TextureRegion[] img_cardSets = new TextureRegion[5];
    /**
     * Preview images for the seven backgrounds (bg1 to bg7), in the same order as the
     * CUR_BACKGROUND_SET indices.
     */
    public TextureRegion[] img_bgSets = new TextureRegion[7];
    public TextureRegion[] img_btnBack = new TextureRegion[2];
    public TextureRegion[] img_btnNext = new TextureRegion[2];
    public TextureRegion[] img_btnPlus = new TextureRegion[2];
    public TextureRegion[] img_btnMinus = new TextureRegion[2];
    public TextureRegion[] img_btnCustomize = new TextureRegion[2];
    public TextureRegion[] img_btnCards = new TextureRegion[2];
    public TextureRegion[] img_btnRugs = new TextureRegion[2];
    public TextureRegion[] img_btnSelect = new TextureRegion[2];
    public TextureRegion[] img_btnUnlock = new TextureRegion[2];
    public TextureRegion[] img_btnDraw = new TextureRegion[2];
    public TextureRegion[] img_btnDiscard = new TextureRegion[2];
    public TextureRegion[] img_btnKnock = new TextureRegion[2];
    public TextureRegion[] img_btnPass = new TextureRegion[2];
    public TextureRegion[] img_btnClose = new TextureRegion[2];
    public TextureRegion[] img_btnSwapAll = new TextureRegion[2];
    public TextureRegion[] img_btnSwapOne = new TextureRegion[2];
    public TextureRegion[] img_btnOk = new TextureRegion[2];
    public TextureRegion[] img_btnCancel = new TextureRegion[2];
    public TextureRegion[] img_btnRestart = new TextureRegion[2];
    public TextureRegion[] img_btnNewGame = new TextureRegion[2];

    public TextureRegion img_splashTitle;
    public TextureRegion img_btnMenu;
    public TextureRegion img_btnBackToSplash;
    public TextureRegion img_txtSettings;
    public TextureRegion img_txtCustomize;
    public TextureRegion img_txtYouLoose;
    public TextureRegion img_txtYouWin;
    public TextureRegion img_txtYouDraw;
    public TextureRegion img_txtHowToPlay;
    public TextureRegion img_symbolLevel;
    public TextureRegion img_btnQuestionMark;

    public TextureRegion img_CheckBoxUnchecked;
    public TextureRegion img_CheckBoxChecked;

    public TextureRegion img_White;
    public TextureRegion img_Black;
    public TextureRegion img_Transparent;

    public TextureRegion img_backgroundGame;
    public TextureRegion img_backgroundSplashOverlay;
    public TextureRegion img_backgroundSettingsOverlay;

    public TextureRegion img_panelTop;
    public TextureRegion img_panelLevel;
    public TextureRegion img_panelLevelFilled;
    public TextureRegion img_panelSound;
    public TextureRegion img_settingsSoundBar;

    public TextureRegion img_cardSumPlace;

    public TextureRegion img_arrowLeft;
    public TextureRegion img_arrowRight;
    public TextureRegion img_arrowUp;
    public TextureRegion img_arrowDown;

    /**
     * 32 card faces added eight groups at a time, each group taking the a, b, c and d prefix in
     * turn, so index 4 * i + prefix slot; for example index 5 is group 1, prefix b, region "b7".
     */
    public ArrayList<TextureRegion> img_Cards = new ArrayList<TextureRegion>();
    public TextureRegion img_CardSpaceEmpty;
    /**
     * Taken from the card atlas, so it changes along with the chosen card set.
     */
    public TextureRegion img_BackCard;

    //sounds
    public Sound[] sfx_cardSlide = new Sound[5];
    public Sound sfx_cardFan;
    public Sound sfx_selectCard;
    public Sound sfx_deSelectCard;
    public Sound sfx_levelUp;
    public Sound sfx_win;

    //fonts
    public BitmapFont fntCardSum;
    public BitmapFont fntCardSumGreen;
    public BitmapFont fntCardSumRed;
    public BitmapFont fntLevel;
    public BitmapFont fntSettings;
    public BitmapFont fntSettings2;
    public BitmapFont fntLevelUp;
    public BitmapFont fntLevelUp2;
    public BitmapFont fntNewGame;
    public BitmapFont fntChangeGraphicsTitle;
    public BitmapFont fntChangeGraphicsAvailability;
    public BitmapFont fntChangeGraphicsDescription;
    public BitmapFont fntChangeGraphicsInformation;
    public BitmapFont fntPlayerInfo1;
    public BitmapFont fntPlayerInfo2;
    public BitmapFont fntPlayerInfo3;
    public BitmapFont fntPlayerInfo4;

    //modifyable settings
    public int NUM_SOUND_BARS;
    public int NUM_DECK_COUNT;
    public int NUM_PLAYER_COUNT;
    public int WHO_SHOULD_BEGIN;
    public int NUM_LIFES_PER_ROUND_COUNT;
    public boolean THREE_OF_A_KIND;
    public String DIFFICULTY;

    /**
     * Order matters: the Preferences store must exist before the settings and the set indices are
     * read, and the indices must be read before loadAssets picks atlas and texture paths from
     * them.
     */
    public CustomAssetManager(){
        assetManager = new AssetManager();
        // The store name is the key under which all saved settings live; changing it starts over
        // with the defaults.
        prefs = Gdx.app.getPreferences("thirtyOne122353423223332423423423446723233234237");
        // Fonts are loaded at once, outside the AssetManager, so they can be used before update
        // finishes; each is its own BitmapFont, so setting the colour or scale of one does not
        // touch the others.
        fntCardSum = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntCardSum.getData().setScale(0.33f,0.33f);

        fntCardSumGreen = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntCardSumGreen.setColor(0f,1f,0f,1f);
        fntCardSumGreen.getData().setScale(0.33f,0.33f);

        fntCardSumRed = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntCardSumRed.setColor(1f, 0f, 0f, 1f);
        fntCardSumRed.getData().setScale(0.33f,0.33f);

        fntLevel = new BitmapFont(Gdx.files.internal("data/font/leckerlione.fnt"));
        fntLevel.setColor(0.3019608f, 0.18039216f, 0.07058824f, 1f);
        fntLevel.getData().setScale(0.28f,0.28f);

        fntSettings = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntSettings.getData().setScale(0.23f,0.23f);

        fntSettings2 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntSettings2.getData().setScale(0.19f,0.19f);

        fntLevelUp = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntLevelUp.getData().setScale(0.63f,0.63f);

        fntLevelUp2 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntLevelUp2.getData().setScale(0.33f,0.33f);

        fntNewGame = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntNewGame.getData().setScale(0.63f, 0.63f);

        fntChangeGraphicsTitle = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntChangeGraphicsTitle.getData().setScale(0.43f, 0.43f);

        fntChangeGraphicsAvailability = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntChangeGraphicsAvailability.getData().setScale(0.33f,0.33f);

        fntChangeGraphicsDescription = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntChangeGraphicsDescription.getData().setScale(0.27f,0.27f);

        fntChangeGraphicsInformation = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntChangeGraphicsInformation.getData().setScale(0.21f,0.21f);

        fntPlayerInfo1 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntPlayerInfo1.getData().setScale(0.33f, 0.33f);

        fntPlayerInfo2 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntPlayerInfo2.getData().setScale(0.33f, 0.33f);

        fntPlayerInfo3 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntPlayerInfo3.getData().setScale(0.33f, 0.33f);

        fntPlayerInfo4 = new BitmapFont(Gdx.files.internal("data/font/komikAxis.fnt"));
        fntPlayerInfo4.getData().setScale(0.33f,0.33f);

        // Each getter returns its default when no value has been saved yet, as on a first launch.
        NUM_SOUND_BARS = getNumSoundBars();
        NUM_DECK_COUNT = getNumDeckCount();
        NUM_PLAYER_COUNT = getNumPlayerCount();
        WHO_SHOULD_BEGIN = getWhoShouldBegin();
        NUM_LIFES_PER_ROUND_COUNT = getNumLifesPerRoundCount();
        THREE_OF_A_KIND = getThreeOfAKind();
        DIFFICULTY = getDifficulty();

        // The saved card set chooses which card atlas loadAssets queues.
        CUR_CARD_SET = getCurCardSet();

        CUR_BACKGROUND_SET = getCurBgSet();

        // Only queues the files; nothing loaded is usable until update reports completion.
        loadAssets();
    }

    /**
     * Must be called repeatedly, for example once per frame, because AssetManager.update() loads
     * queued assets a step at a time and returns true only once its queue is empty.
     */
    public void update(){
        // The AssetManager returns true on every call while nothing is queued, so this branch runs
        // again on each call made after loading completes, not just once.
        if(assetManager.update()){
            // The first load fills every field, while a later swap refreshes only the atlas or
            // texture that was replaced.
            if(newAssets == false)
                setAssets();
            else
                setNewAssets();

            // Callers poll this flag through hasFinishedLoading() to know the fields are ready.
            hasFinishedLoading = true;
        }
    }

    /**
     * Swaps one asset group; for example loadNewAssets(3) unloads the current card atlas and
     * queues cards_4_alt.atlas, while loadNewAssets(12) queues backgroundGame3.png for background
     * index 2.
     */
    public void loadNewAssets(int whichAssets){
        Gdx.app.log("test", "loadNewAssets called");
        this.WHICH_ASSETS = whichAssets;
        // The old file is unloaded before the new one is queued; atlas_cards and img_Cards still
        // point at the unloaded atlas until setNewAssets runs.
        if(WHICH_ASSETS < 5){
            if(CUR_CARD_SET == 0)
                assetManager.unload("data/tex/cards.atlas");
            else if(CUR_CARD_SET == 1)
                assetManager.unload("data/tex/cards_2_alt.atlas");
            else if(CUR_CARD_SET == 2)
                assetManager.unload("data/tex/cards_3_alt.atlas");
            else if(CUR_CARD_SET == 3)
                assetManager.unload("data/tex/cards_4_alt.atlas");
            else if(CUR_CARD_SET == 4)
                assetManager.unload("data/tex/cards_5_alt.atlas");

            CUR_CARD_SET = WHICH_ASSETS;
            if(CUR_CARD_SET >= 5)
                CUR_CARD_SET = 0;

            if(CUR_CARD_SET == 0)
                assetManager.load("data/tex/cards.atlas", TextureAtlas.class);
            else if(CUR_CARD_SET == 1)
                assetManager.load("data/tex/cards_2_alt.atlas", TextureAtlas.class);
            else if(CUR_CARD_SET == 2)
                assetManager.load("data/tex/cards_3_alt.atlas", TextureAtlas.class);
            else if(CUR_CARD_SET == 3)
                assetManager.load("data/tex/cards_4_alt.atlas", TextureAtlas.class);
            else if(CUR_CARD_SET == 4)
                assetManager.load("data/tex/cards_5_alt.atlas", TextureAtlas.class);
        }
        else{
            // Removes the 10 offset to get the background index, for use while unloading and
            // choosing the new file.
            WHICH_ASSETS = WHICH_ASSETS - 10;
            if(CUR_BACKGROUND_SET == 0)
                assetManager.unload("data/tex/backgroundGame.png");
            else if(CUR_BACKGROUND_SET == 1)
                assetManager.unload("data/tex/backgroundGame2.png");
            else if(CUR_BACKGROUND_SET == 2)
                assetManager.unload("data/tex/backgroundGame3.png");
            else if(CUR_BACKGROUND_SET == 3)
                assetManager.unload("data/tex/backgroundGame4.png");
            else if(CUR_BACKGROUND_SET == 4)
                assetManager.unload("data/tex/backgroundGame5.png");
            else if(CUR_BACKGROUND_SET == 5)
                assetManager.unload("data/tex/backgroundGame6.png");
            else if(CUR_BACKGROUND_SET == 6)
                assetManager.unload("data/tex/backgroundGame7.png");

            // An index of 7 or more falls back to background 0; for example code 17 gives 7, which
            // becomes 0.
            CUR_BACKGROUND_SET = WHICH_ASSETS;
            if(CUR_BACKGROUND_SET >= 7)
                CUR_BACKGROUND_SET = 0;

            if(CUR_BACKGROUND_SET == 0)
                assetManager.load("data/tex/backgroundGame.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 1)
                assetManager.load("data/tex/backgroundGame2.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 2)
                assetManager.load("data/tex/backgroundGame3.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 3)
                assetManager.load("data/tex/backgroundGame4.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 4)
                assetManager.load("data/tex/backgroundGame5.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 5)
                assetManager.load("data/tex/backgroundGame6.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 6)
                assetManager.load("data/tex/backgroundGame7.png", Texture.class);

            // Puts the offset back so setNewAssets sees a code of 5 or more and takes its
            // background branch.
            WHICH_ASSETS = WHICH_ASSETS + 10;
        }
        // Saves both indices so the next launch starts with the same sets, even though only one of
        // them changed.
        setCurCardSet(CUR_CARD_SET);
        setCurBgSet(CUR_BACKGROUND_SET);
        // Sends the next completion in update to setNewAssets and makes hasFinishedLoading()
        // report false until the new file is ready.
        newAssets = true;
        hasFinishedLoading = false;
    }

    /**
     * Reads the file queued by the last loadNewAssets call, so it needs the AssetManager to have
     * finished and WHICH_ASSETS and the set indices to be unchanged since that call.
     */
    private void setNewAssets(){
        Gdx.app.log("test", "setNewAssets called");
        if(WHICH_ASSETS < 5){
            // Empties the list so the rebuild below gives exactly 32 entries from the new atlas
            // instead of adding to the old ones.
            for(int i = img_Cards.size() - 1; i >= 0; i--)
                img_Cards.remove(i);

            atlas_cards = null;

            if(CUR_CARD_SET == 0)
                atlas_cards = assetManager.get("data/tex/cards.atlas", TextureAtlas.class);
            else if(CUR_CARD_SET == 1)
                atlas_cards = assetManager.get("data/tex/cards_2_alt.atlas", TextureAtlas.class);
            else if(CUR_CARD_SET == 2)
                atlas_cards = assetManager.get("data/tex/cards_3_alt.atlas", TextureAtlas.class);
            else if(CUR_CARD_SET == 3)
                atlas_cards = assetManager.get("data/tex/cards_4_alt.atlas", TextureAtlas.class);
            else if(CUR_CARD_SET == 4)
                atlas_cards = assetManager.get("data/tex/cards_5_alt.atlas", TextureAtlas.class);

            // Must use the same region naming as setAssets so card indices mean the same thing
            // after a swap.
            for(int i = 0; i < 8; i++){
                // The first pass takes number 1; every later pass adds 6, so i = 0 gives "a1", i =
                // 1 gives "a7" and i = 7 gives "a13", naming regions 1 and 7 to 13.
                int c = (i+1 > 1) ? 6 : 1;
                img_Cards.add(atlas_cards.findRegion("a" + (i + c)));
                img_Cards.add(atlas_cards.findRegion("b" + (i + c)));
                img_Cards.add(atlas_cards.findRegion("c" + (i + c)));
                img_Cards.add(atlas_cards.findRegion("d" + (i + c)));

            }
            // The back image comes from the card atlas, so it must be looked up again after each
            // swap.
            img_BackCard = atlas_cards.findRegion("backCard");
        }
        else{
            // Both references are cleared first and then rebuilt from the newly loaded texture.
            tex_backgroundGame = null;
            img_backgroundGame = null;

            if(CUR_BACKGROUND_SET == 0)
                tex_backgroundGame = assetManager.get("data/tex/backgroundGame.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 1)
                tex_backgroundGame = assetManager.get("data/tex/backgroundGame2.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 2)
                tex_backgroundGame = assetManager.get("data/tex/backgroundGame3.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 3)
                tex_backgroundGame = assetManager.get("data/tex/backgroundGame4.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 4)
                tex_backgroundGame = assetManager.get("data/tex/backgroundGame5.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 5)
                tex_backgroundGame = assetManager.get("data/tex/backgroundGame6.png", Texture.class);
            else if(CUR_BACKGROUND_SET == 6)
                tex_backgroundGame = assetManager.get("data/tex/backgroundGame7.png", Texture.class);

            // Wraps the whole texture, so the region matches the background image's own size.
            img_backgroundGame = new TextureRegion(tex_backgroundGame);
        }
    }

    /**
     * Queues the UI atlas, one card atlas, one background and the sounds; the paths must match the
     * ones setAssets later requests.
     */
    private void loadAssets(){
        // The UI atlas is always queued, whatever sets were chosen.
        assetManager.load("data/tex/ui.atlas", TextureAtlas.class);

        if(CUR_CARD_SET == 0)
            assetManager.load("data/tex/cards.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 1)
            assetManager.load("data/tex/cards_2_alt.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 2)
            assetManager.load("data/tex/cards_3_alt.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 3)
            assetManager.load("data/tex/cards_4_alt.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 4)
            assetManager.load("data/tex/cards_5_alt.atlas", TextureAtlas.class);

        if(CUR_BACKGROUND_SET == 0)
            assetManager.load("data/tex/backgroundGame.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 1)
            assetManager.load("data/tex/backgroundGame2.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 2)
            assetManager.load("data/tex/backgroundGame3.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 3)
            assetManager.load("data/tex/backgroundGame4.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 4)
            assetManager.load("data/tex/backgroundGame5.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 5)
            assetManager.load("data/tex/backgroundGame6.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 6)
            assetManager.load("data/tex/backgroundGame7.png", Texture.class);


        // All sounds are queued together with the images and only become available after update
        // completes.
        assetManager.load("data/sfx/cardSlide1.mp3", Sound.class);
        assetManager.load("data/sfx/cardSlide2.mp3", Sound.class);
        assetManager.load("data/sfx/cardSlide3.mp3", Sound.class);
        assetManager.load("data/sfx/cardSlide4.mp3", Sound.class);
        assetManager.load("data/sfx/cardSlide5.mp3", Sound.class);

        assetManager.load("data/sfx/cardFan.mp3", Sound.class);
        assetManager.load("data/sfx/cardSelect.mp3", Sound.class);
        assetManager.load("data/sfx/cardDeSelect.mp3", Sound.class);
        assetManager.load("data/sfx/levelup.mp3", Sound.class);
        assetManager.load("data/sfx/win.mp3", Sound.class);

        // Makes sure hasFinishedLoading() reports false until update sees the queue empty.
        hasFinishedLoading = false;
    }

    /**
     * Runs only after the AssetManager has finished; AssetManager.get throws for any file that is
     * not loaded, so every path here must match one queued in loadAssets.
     */
    private void setAssets(){
        sfx_cardSlide[0] = assetManager.get("data/sfx/cardSlide1.mp3", Sound.class);
        sfx_cardSlide[1] = assetManager.get("data/sfx/cardSlide2.mp3", Sound.class);
        sfx_cardSlide[2] = assetManager.get("data/sfx/cardSlide3.mp3", Sound.class);
        sfx_cardSlide[3] = assetManager.get("data/sfx/cardSlide4.mp3", Sound.class);
        sfx_cardSlide[4] = assetManager.get("data/sfx/cardSlide5.mp3", Sound.class);

        sfx_cardFan = assetManager.get("data/sfx/cardFan.mp3", Sound.class);
        sfx_selectCard = assetManager.get("data/sfx/cardSelect.mp3", Sound.class);
        sfx_deSelectCard = assetManager.get("data/sfx/cardDeSelect.mp3", Sound.class);
        sfx_levelUp = assetManager.get("data/sfx/levelup.mp3", Sound.class);
        sfx_win = assetManager.get("data/sfx/win.mp3", Sound.class);

        // The UI atlas must be fetched before the findRegion calls below use it.
        atlas_ui = assetManager.get("data/tex/ui.atlas", TextureAtlas.class);

        // Chooses the same atlas path that loadAssets queued for the current card set index.
        if(CUR_CARD_SET == 0)
            atlas_cards = assetManager.get("data/tex/cards.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 1)
            atlas_cards = assetManager.get("data/tex/cards_2_alt.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 2)
            atlas_cards = assetManager.get("data/tex/cards_3_alt.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 3)
            atlas_cards = assetManager.get("data/tex/cards_4_alt.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 4)
            atlas_cards = assetManager.get("data/tex/cards_5_alt.atlas", TextureAtlas.class);
        else if(CUR_CARD_SET == 5)
            atlas_cards = assetManager.get("data/tex/cards_6_alt.atlas", TextureAtlas.class);

        // Chooses the same background path that loadAssets queued for the current index.
        if(CUR_BACKGROUND_SET == 0)
            tex_backgroundGame = assetManager.get("data/tex/backgroundGame.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 1)
            tex_backgroundGame = assetManager.get("data/tex/backgroundGame2.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 2)
            tex_backgroundGame = assetManager.get("data/tex/backgroundGame3.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 3)
            tex_backgroundGame = assetManager.get("data/tex/backgroundGame4.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 4)
            tex_backgroundGame = assetManager.get("data/tex/backgroundGame5.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 5)
            tex_backgroundGame = assetManager.get("data/tex/backgroundGame6.png", Texture.class);
        else if(CUR_BACKGROUND_SET == 6)
            tex_backgroundGame = assetManager.get("data/tex/backgroundGame7.png", Texture.class);

        // Wraps the whole background texture in a region for drawing.
        img_backgroundGame = new TextureRegion(tex_backgroundGame);

        // TextureAtlas.findRegion returns null when a name is missing, so a misspelled region name
        // here leaves its field null without an error.
        img_White = atlas_ui.findRegion("white");
        img_Black = atlas_ui.findRegion("black");
        img_Transparent = atlas_ui.findRegion("transparent");
        img_backgroundSplashOverlay = atlas_ui.findRegion("backgroundSplashOverlay");
        img_backgroundSettingsOverlay = atlas_ui.findRegion("backgroundSettingsOverlay");
        img_splashTitle = atlas_ui.findRegion("splashTitle");
        img_arrowDown = atlas_ui.findRegion("uiArrowDown");
        img_arrowUp = atlas_ui.findRegion("uiArrowUp");
        img_arrowLeft = atlas_ui.findRegion("uiArrowLeft");
        img_arrowRight = atlas_ui.findRegion("uiArrowRight");

        // Atlas names count from 1 while the array counts from 0, so i = 0 reads "tutorial1".
        for(int i = 0; i < 4; i++)
            img_Tutorial[i] = atlas_ui.findRegion("tutorial"+(i+1));

        img_panelTop = atlas_ui.findRegion("paneltop");
        img_cardSumPlace = atlas_ui.findRegion("placeCardSum");
        img_panelLevel = atlas_ui.findRegion("panelLevel");
        img_panelLevelFilled = atlas_ui.findRegion("panelLevelFilled");
        img_symbolLevel = atlas_ui.findRegion("symbolLevel");
        img_panelSound = atlas_ui.findRegion("panelSound");
        img_settingsSoundBar = atlas_ui.findRegion("settingsSoundBar");

        // Array index i reads region "c" + (i + 1), so index 0 is "c1".
        for(int i = 0; i < 5; i++)
            img_cardSets[i] = atlas_ui.findRegion("c"+(i+1));

        // Array index i reads region "bg" + (i + 1), so index 6 is "bg7".
        for(int i = 0; i < 7; i++)
            img_bgSets[i] = atlas_ui.findRegion("bg"+(i+1));

        img_txtSettings = atlas_ui.findRegion("txtSettings");
        img_txtCustomize = atlas_ui.findRegion("txtCustomize");
        img_txtHowToPlay = atlas_ui.findRegion("txtHowToPlay");
        img_txtYouLoose = atlas_ui.findRegion("txtYouLoose");
        img_txtYouWin = atlas_ui.findRegion("txtYouWin");
        img_txtYouDraw = atlas_ui.findRegion("txtYouDraw");

        img_CheckBoxUnchecked = atlas_ui.findRegion("checkBoxUnchecked");
        img_CheckBoxChecked = atlas_ui.findRegion("checkBoxChecked");

        img_btnBackToSplash = atlas_ui.findRegion("btnBackToSplash");
        img_btnMenu = atlas_ui.findRegion("btnMenu");

        // Index 0 is the normal image and index 1 the pressed image, the same for every button
        // array.
        img_btnPlay[0] = atlas_ui.findRegion("btnPlayNormal");
        img_btnPlay[1] = atlas_ui.findRegion("btnPlayPressed");

        img_btnTutorial[0] = atlas_ui.findRegion("btnTutorial");
        img_btnTutorial[1] = atlas_ui.findRegion("btnTutorialPressed");

        img_btnSettings[0] = atlas_ui.findRegion("btnSettings");
        img_btnSettings[1] = atlas_ui.findRegion("btnSettingsPressed");

        img_btnPlus[0] = atlas_ui.findRegion("btnPlus");
        img_btnPlus[1] = atlas_ui.findRegion("btnPlusPressed");

        img_btnMinus[0] = atlas_ui.findRegion("btnMinus");
        img_btnMinus[1] = atlas_ui.findRegion("btnMinusPressed");

        img_btnBack[0] = atlas_ui.findRegion("btnBack");
        img_btnBack[1] = atlas_ui.findRegion("btnBackPressed");

        img_btnNext[0] = atlas_ui.findRegion("btnNext");
        img_btnNext[1] = atlas_ui.findRegion("btnNextPressed");

        img_btnCustomize[0] = atlas_ui.findRegion("btnCustomize");
        img_btnCustomize[1] = atlas_ui.findRegion("btnCustomizePressed");

        img_btnCards[0] = atlas_ui.findRegion("btnCards");
        img_btnCards[1] = atlas_ui.findRegion("btnCardsPressed");

        img_btnRugs[0] = atlas_ui.findRegion("btnRugs");
        img_btnRugs[1] = atlas_ui.findRegion("btnRugsPressed");

        img_btnSelect[0] = atlas_ui.findRegion("btnSelect");
        img_btnSelect[1] = atlas_ui.findRegion("btnSelectPressed");

        img_btnUnlock[0] = atlas_ui.findRegion("btnUnlock");
        img_btnUnlock[1] = atlas_ui.findRegion("btnUnlockPressed");

        img_btnOk[0] = atlas_ui.findRegion("btnOk");
        img_btnOk[1] = atlas_ui.findRegion("btnOkPressed");

        img_btnCancel[0] = atlas_ui.findRegion("btnCancel");
        img_btnCancel[1] = atlas_ui.findRegion("btnCancelPressed");

        img_btnRestart[0] = atlas_ui.findRegion("btnRestart");
        img_btnRestart[1] = atlas_ui.findRegion("btnRestartPressed");

        img_btnNewGame[0] = atlas_ui.findRegion("btnNewGame");
        img_btnNewGame[1] = atlas_ui.findRegion("btnNewGamePressed");

        img_btnQuestionMark = atlas_ui.findRegion("btnQuestionMark");

        img_btnDraw[0] = atlas_ui.findRegion("btnDrawNormal");
        img_btnDraw[1] = atlas_ui.findRegion("btnDrawPressed");

        img_btnDiscard[0] = atlas_ui.findRegion("btnDiscardNormal");
        img_btnDiscard[1] = atlas_ui.findRegion("btnDiscardPressed");

        img_btnKnock[0] = atlas_ui.findRegion("btnKnockNormal");
        img_btnKnock[1] = atlas_ui.findRegion("btnKnockPressed");

        img_btnPass[0] = atlas_ui.findRegion("btnPassNormal");
        img_btnPass[1] = atlas_ui.findRegion("btnPassPressed");

        img_btnClose[0] = atlas_ui.findRegion("btnCloseNormal");
        img_btnClose[1] = atlas_ui.findRegion("btnClosePressed");

        img_btnSwapAll[0] = atlas_ui.findRegion("btnSwapAllNormal");
        img_btnSwapAll[1] = atlas_ui.findRegion("btnSwapAllPressed");

        img_btnSwapOne[0] = atlas_ui.findRegion("btnSwapOneNormal");
        img_btnSwapOne[1] = atlas_ui.findRegion("btnSwapOnePressed");

        // Adds to whatever img_Cards already holds; setNewAssets clears the list before its own
        // rebuild.
        for(int i = 0; i < 8; i++){
            int c = (i+1 > 1) ? 6 : 1;
            img_Cards.add(atlas_cards.findRegion("a" + (i + c)));
            img_Cards.add(atlas_cards.findRegion("b" + (i + c)));
            img_Cards.add(atlas_cards.findRegion("c" + (i + c)));
            img_Cards.add(atlas_cards.findRegion("d" + (i + c)));
        }
        img_BackCard = atlas_cards.findRegion("backCard");
        // The empty slot comes from the UI atlas, so unlike the card faces it stays the same when
        // the card set changes.
        img_CardSpaceEmpty = atlas_ui.findRegion("freecell");
    }

    /**
     * Reports whether update has seen loading finish since the last call to loadAssets or
     * loadNewAssets.
     */
    public boolean hasFinishedLoading(){
        return hasFinishedLoading;
    }



    /**
     * Each setter writes its value and flushes at once, so the change is saved even if the app
     * stops soon after.
     */
    public void setNumSoundBars(int val){
        prefs.putInteger("NUM_SOUND_BARS", val);
        prefs.flush();
    }

    /**
     * Returns 4 when nothing has been saved yet; the key is the text passed here, so a getter and
     * its setter must use the same key.
     */
    public int getNumSoundBars(){
        return prefs.getInteger("NUM_SOUND_BARS", 4);
    }

    public void setNumDeckCount(int val){
        prefs.putInteger("NUM_DECKCOUNT", val);
        prefs.flush();
    }

    /**
     * The key is NUM_DECKCOUNT, not the field's name, and must match setNumDeckCount.
     */
    public int getNumDeckCount(){
        return prefs.getInteger("NUM_DECKCOUNT", 1);
    }

    public void setNumPlayerCount(int val){
        prefs.putInteger("NUM_PLAYER", val);
        prefs.flush();
    }

    /**
     * Defaults to 3 when nothing has been saved; the key is NUM_PLAYER.
     */
    public int getNumPlayerCount(){
        return prefs.getInteger("NUM_PLAYER", 3);
    }

    public void setWhoShouldBegin(int val){
        prefs.putInteger("WHO_SHOULD_BEGIN", val);
        prefs.flush();
    }

    /**
     * Defaults to 1 when nothing has been saved.
     */
    public int getWhoShouldBegin(){
        return prefs.getInteger("WHO_SHOULD_BEGIN", 1);
    }

    public void setNumLifesPerRoundCount(int val){
        prefs.putInteger("NUM_LIFES", val);
        prefs.flush();
    }

    /**
     * Defaults to 3 when nothing has been saved; the key is NUM_LIFES.
     */
    public int getNumLifesPerRoundCount(){
        return prefs.getInteger("NUM_LIFES", 3);
    }

    public void setThreeOfAKind(boolean bool){
        prefs.putBoolean("THREE_OF_A_KIND", bool);
        prefs.flush();
    }

    /**
     * Defaults to true when nothing has been saved.
     */
    public boolean getThreeOfAKind(){
        return prefs.getBoolean("THREE_OF_A_KIND", true);
    }

    /**
     * Level and experience have no mirror field and are read from Preferences on each call.
     */
    public void setPlayerLevel(int val){
        prefs.putInteger("PLAYER_LEVEL", val);
        prefs.flush();
    }

    public int getPlayerLevel(){
        return prefs.getInteger("PLAYER_LEVEL", 1);
    }

    /**
     * Stored as a float; getExp returns 0 until a value has been saved.
     */
    public void setExp(float val){
        prefs.putFloat("PLAYER_EXP", val);
        prefs.flush();
    }

    public float getExp(){
        return prefs.getFloat("PLAYER_EXP", 0f);
    }

    /**
     * Called by loadNewAssets; it only saves the index and neither changes CUR_CARD_SET nor loads
     * anything.
     */
    public void setCurCardSet(int val){
        prefs.putInteger("CARD_SET", val);
        prefs.flush();
    }

    public int getCurCardSet(){
        return prefs.getInteger("CARD_SET", 0);
    }

    /**
     * Called by loadNewAssets; it only saves the index and does not reload the background.
     */
    public void setCurBgSet(int val){
        prefs.putInteger("BG_SET", val);
        prefs.flush();
    }

    public int getCurBgSet(){
        return prefs.getInteger("BG_SET", 0);
    }

    public void setDifficulty(String newDif){
        prefs.putString("DIFFICULTY", newDif);
        prefs.flush();
    }

    /**
     * Defaults to "Normal" when nothing has been saved.
     */
    public String getDifficulty(){
        return prefs.getString("DIFFICULTY", "Normal");
    }

    /**
     * Defaults to false when nothing has been saved; setAllAssetsUnlocked writes the same key.
     */
    public boolean getAllAssetsUnlocked(){
        return prefs.getBoolean("ALL_ASSETS_UNLOCKED", false);
    }

    public void setAllAssetsUnlocked(boolean bool){
        prefs.putBoolean("ALL_ASSETS_UNLOCKED", bool);
        prefs.flush();
    }
}
