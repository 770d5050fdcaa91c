/*
 * Builds the strip at the top of the game screen: back, menu and new-game buttons plus a level and
 * experience bar. It keeps the player's level and experience in step with the stored values.
 * Touches go through onTouchDown and then onTouchUp, which only raise flags. The owning screen
 * polls the should… getters and clears each flag with its setter. After a game, increaseExp adds
 * experience, moves the bar, handles a level-up and saves both values.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

public class TopPanel {
    private SimpleImage imgPanelTop;
    private SimpleButton btnBackToSplash;
    private SimpleButton btnMenu;
    private SimpleButton btnNewGame;
    private LevelPanel levelPanel;

    private CustomAssetManager assets;

    /**
     * Loaded from assets in the constructor and written back whenever they change; maxExp is used
     * only to set the first bar width.
     */
    int curLevel;
    float curExp;
    float maxExp;

    /**
     * Result codes the caller passes to increaseExp. Any other value earns the full win amount,
     * because no branch in getExpForGame matches it.
     */
    private int isGameOver_WhoWon_Win = 1;
    private int isGameOver_WhoWon_Loose = 2;
    private int isGameOver_WhoWon_Tie = 3;

    private boolean shouldStartNewGame; // true if user pressed the new game button
    private boolean shouldGoToSplash;
    private boolean shouldGoToSettings;
    private boolean shouldShowLevelUpDialog;

    public TopPanel(CustomAssetManager assets) {
        this.assets = assets;

        float w,h,x,y;

        w = assets.PANEL_TOP_WIDTH;
        h = assets.PANEL_TOP_HEIGHT;
        x = 0;
        y = assets.V_GAMEHEIGHT - h;
        imgPanelTop = new SimpleImage(assets.img_panelTop,x,y,w,h);


        w = assets.BTN_BACK_WIDTH;
        h = assets.BTN_BACK_HEIGHT;
        x = 0;
        // Multiplying by 1.25 puts the button's top edge a quarter of its height below the top of
        // the virtual screen.
        y = assets.V_GAMEHEIGHT - h * 1.25f;
        btnBackToSplash = new SimpleButton(assets.img_btnBackToSplash,x,y,w,h);

        w = assets.BTN_MENU_WIDTH;
        h = assets.BTN_MENU_HEIGHT;
        x = assets.V_GAMEWIDTH - w;
        y = assets.V_GAMEHEIGHT - h * 1.35f;
        btnMenu = new SimpleButton(assets.img_btnMenu,x,y,w,h);

        w = assets.BTN_NEWGAME_WIDTH;
        h = assets.BTN_NEWGAME_HEIGHT;
        // Leaves a gap of half a back-button width between the back button and the new-game
        // button.
        x = btnBackToSplash.getX() + btnBackToSplash.getWidth() * 1.5f;
        y = assets.V_GAMEHEIGHT - h * 1.125f;
        btnNewGame = new SimpleButton(assets.img_btnNewGame,x,y,w,h);

        curLevel = assets.getPlayerLevel(); // get current player level
        curExp = assets.getExp(); // get current exp
        maxExp = getMaxExp(curLevel);
        w = assets.PANEL_LEVEL_WIDTH;
        h = assets.PANEL_LEVEL_HEIGHT;
        x = btnMenu.getX() - w;
        // Lifts the level panel's bottom edge 0.75 of its own height above the bottom of the top
        // panel.
        y = assets.V_GAMEHEIGHT - assets.PANEL_TOP_HEIGHT + h * 0.75f;
        levelPanel = new LevelPanel(assets,x,y,w,h);
        levelPanel.setBarWidth(curLevel,curExp,maxExp);
        levelPanel.setLevelText(curLevel);

        shouldGoToSplash = false;
        shouldGoToSettings = false;
        shouldShowLevelUpDialog = false;
    }

    /**
     * A button is only marked pressed here; its action waits for onTouchUp.
     */
    public void onTouchDown(float fingerX, float fingerY) {
        if(btnBackToSplash.onTouch(fingerX,fingerY)){
            btnBackToSplash.setPressed(true);
        }

        if(btnMenu.onTouch(fingerX,fingerY)){
            btnMenu.setPressed(true);
        }

        if(btnNewGame.onTouch(fingerX,fingerY)) {
            btnNewGame.setPressed(true);
        }
    }

    /**
     * An action fires only if the press began on the button and the finger lifts still inside it.
     * The pressed state is cleared either way, so dragging off a button cancels it.
     */
    public void onTouchUp(float fingerX, float fingerY) {
        if(btnBackToSplash.isPressed()){
            if(btnBackToSplash.onTouch(fingerX,fingerY)){
                shouldGoToSplash = true;
            }
            btnBackToSplash.setPressed(false);
        }

        if(btnMenu.isPressed()){
            if(btnMenu.onTouch(fingerX,fingerY)){
                shouldGoToSettings = true;
            }
            btnMenu.setPressed(false);
        }

        if (btnNewGame.isPressed()) {
            if (btnNewGame.onTouch(fingerX,fingerY)){
                shouldStartNewGame = true;
            }
            btnNewGame.setPressed(false);
        }
    }

    public void update(float delta) {
        levelPanel.update(delta);
    }

    /**
     * The panel image is drawn first so the buttons and the level bar drawn after it appear on
     * top.
     */
    public void draw(SpriteBatch batch) {
        imgPanelTop.draw(batch);
        btnBackToSplash.draw(batch);
        btnMenu.draw(batch);
        btnNewGame.draw(batch);
        levelPanel.draw(batch);
    }

    /**
     * The numPlayers - 1 passed on counts opponents. For example, 4 players and a loss give 60 * 3
     * / 2 = 90 exp.
     */
    public void increaseExp(int numPlayers, int isGameOver_WhoWon){
        // add exp to curExp
        curExp = curExp + getExpForGame(numPlayers - 1, isGameOver_WhoWon);

        // check if player reached the next level
        if (curExp >= getMaxExp(curLevel)) {
            // At level 1 the cap is 155, so 100 exp plus 90 makes 190 and carries 35 into level 2,
            // whose cap is 320. At most one level is gained per call.
            float expOverCap =  curExp - getMaxExp(curLevel);
            // All four values are computed before curLevel++, so the next level is curLevel + 1.
            // The overflow is truncated to int for the panel.
            levelPanel.set2(getMaxExp(curLevel),getMaxExp(curLevel),(int) expOverCap,getMaxExp(curLevel + 1));
            curLevel++;
            curExp = expOverCap;
            levelPanel.setLevelText(curLevel);
            // Only the level is saved here; the experience is saved after the if/else, in both
            // branches.
            assets.setPlayerLevel(curLevel);

            shouldShowLevelUpDialog = true;
        } else {
            // Below the cap, the bar just moves to the new share of the current level's total.
            levelPanel.set(curExp,getMaxExp(curLevel));

        }
        // update the exp-value in the preferences
        assets.setExp(curExp);
    }

    /**
     * (level*5 + 150) * level. Example: level 3 gives 165 * 3 = 495.
     */
    private float getMaxExp(float level) {
        return (level * 5 + 150) * level;
    }

    private float getExpForGame(int numPlayers, int isGameOver_WhoWon){
        int exp = 60 * numPlayers;

        if (isGameOver_WhoWon == isGameOver_WhoWon_Win) {
            // Dividing by 1 leaves a win at full value. Integer division rounds down, so 2 players
            // and a tie give 60 / 3 = 20.
            exp = exp / 1;
        }
        if (isGameOver_WhoWon == isGameOver_WhoWon_Loose) {
            exp = exp / 2;
        }
        if (isGameOver_WhoWon == isGameOver_WhoWon_Tie) {
            exp = exp / 3;
        }

        return exp;
    }

    /**
     * The flags stay set until the caller resets them with these setters, so an action is reported
     * once only if the caller clears its flag after handling it.
     */
    public void setShouldGoToSplash(boolean shouldGoToSplash) {
        this.shouldGoToSplash = shouldGoToSplash;
    }

    public void setShouldGoToSettings(boolean shouldGoToSettings) {
        this.shouldGoToSettings = shouldGoToSettings;
    }

    public void setShouldShowLevelUpDialog(boolean shouldShowLevelUpDialog) {
        this.shouldShowLevelUpDialog = shouldShowLevelUpDialog;
    }

    public void setShouldStartNewGame(boolean shouldStartNewGame) {
        this.shouldStartNewGame = shouldStartNewGame;
    }

    public boolean shouldGoToSplash() {
        return shouldGoToSplash;
    }
    public boolean shouldGoToSettings() {
        return shouldGoToSettings;
    }

    public boolean shouldShowLevelUpDialog() {
        return shouldShowLevelUpDialog;
    }

    public boolean shouldStartNewGame() {
        return shouldStartNewGame;
    }
}
