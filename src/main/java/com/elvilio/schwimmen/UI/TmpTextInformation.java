/*
 * Shows a short message that fades in, stays for a fixed time and then starts fading out by
 * itself. init must run before any other method, since they all use the text object it creates.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

public class TmpTextInformation {

    private FadeInText txtInformation;

    private CustomAssetManager assets;
    private boolean isFadeIn;
    private float timer;
    private float timerGoal;

    public TmpTextInformation(CustomAssetManager assets) {
        this.assets = assets;
    }

    public void init(BitmapFont fnt, float x, float y, float w){
        txtInformation = new FadeInText(assets, fnt,x,y,w);
        txtInformation.setText("pass...");
    }

    public void hide(){
        txtInformation.setAnimating_fadeOut();
        // Passes a delta of 100, far larger than a frame's, to push the fade-out forward in a
        // single step.
        txtInformation.update(100);
    }

    public void update(float delta) {
        txtInformation.update(delta);

        if (isFadeIn) {
            // The timer starts with the fade-in, so the 0.75 s includes it. At 60 fps that is
            // about 45 frames before the fade-out starts.
            timer += delta;
            if (timer >= timerGoal) {
                txtInformation.setAnimating_fadeOut();
                isFadeIn = false;
            }
        }
    }

    public void draw(SpriteBatch batch) {
        txtInformation.draw(batch);
    }

    public void setAnimation_fadeIn() {
        txtInformation.setAnimating_fadeIn();
        timer = 0;
        timerGoal = 0.75f;
        isFadeIn = true;
    }

    public FadeInText getTxtInformation() {
        return txtInformation;
    }
}
