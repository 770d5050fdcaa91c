/*
 * Draws a background image with text centred over it, but only while switched on. Callers recolour
 * the text by swapping among the fonts held in the asset manager. A new instance starts hidden, so
 * setIsShowing(true) is needed before draw shows anything.
 */
package com.elvilio.schwimmen.UI;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

public class SumPlace {
    private TextureRegion tex;
    private Vector2 position;
    private float width;
    private float height;
    private CenteredText txtSum;
    private boolean isShowing;

    private CustomAssetManager assets;

    /**
     * Starts with the asset manager's fntCardSum, the same font that resetTextColor switches back
     * to.
     */
    public SumPlace(CustomAssetManager assets, TextureRegion tex, float x, float y,
                    float width, float height) {
        this.assets = assets;
        this.tex = tex;
        this.position = new Vector2(x,y);
        this.width = width;
        this.height = height;

        txtSum = new CenteredText(x,y,width,height,assets.fntCardSum,assets);
        txtSum.setOffsetY(1f);

        isShowing = false;
    }

    /**
     * Takes a starting font as a parameter instead, but resetTextColor still switches to
     * fntCardSum rather than back to this font.
     */
    public SumPlace(CustomAssetManager assets, BitmapFont font, TextureRegion tex, float x, float y,
                    float width, float height) {
        this.assets = assets;
        this.tex = tex;
        this.position = new Vector2(x,y);
        this.width = width;
        this.height = height;

        txtSum = new CenteredText(x,y,width,height,font,assets);
        txtSum.setOffsetY(1f);

        isShowing = false;
    }

    /**
     * The texture is drawn before the text so the text lies on top of it; nothing is drawn at all
     * while hidden.
     */
    public void draw(SpriteBatch batch){
        if (isShowing) {
            batch.draw(tex, getX(), getY(), getWidth(), getHeight());

            txtSum.draw(batch);
        }
    }

    public void setText(String text){
        txtSum.setText(text);
    }

    /**
     * Colour changes swap the whole font, so the text keeps its string and only the font used to
     * draw it changes.
     */
    public void resetTextColor() {
        txtSum.setFont(assets.fntCardSum);
    }

    public void setTextColorRed() {
        txtSum.setFont(assets.fntCardSumRed);
    }

    public void setTextColorGreen() {
        txtSum.setFont(assets.fntCardSumGreen);
    }

    /**
     * Moves the text along with the background; setY and setHeight change only the background's
     * box and leave the text where it was.
     */
    public void setX(float x) {
        txtSum.setX(x);
        this.position.x = x;
    }

    public void setY(float y) {
        this.position.y = y;
    }

    public void setWidth(float width) {
        txtSum.setWidth(width);
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getX(){
        return position.x;
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public float getY(){
        return position.y;
    }

    public float getWidth(){
        return width;
    }

    public float getHeight(){
        return height;
    }

    public boolean isShowing() {
        return isShowing;
    }

}
