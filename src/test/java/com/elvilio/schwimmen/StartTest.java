/*
 * Checks start-up. The first test expects billing to have queried an inventory that owns nothing,
 * the ad SDK to have started and the splash state to show. The second test walks
 * CustomAssetManager's public fields by reflection and fails on any asset left null. It then
 * switches every card set and background set through loadNewAssets and checks that the atlas and
 * textures in use are the very objects the AssetManager loaded for the expected files.
 */
package com.elvilio.schwimmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvilio.schwimmen.GameWorld_And_Renderer.Gameworld;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

import org.junit.Test;

import java.lang.reflect.Field;

public class StartTest extends AppTest {

    @Test
    public void startsBillingAndAdsLoadsEverythingAndShowsTheMenu() {
        start();

        assertEquals(Gameworld.GameState.SPLASH, state());
        assertTrue(logged("Query inventory was successful."));
        assertFalse(logged("User has all assets unlocked"));
        assertFalse(assets().getAllAssetsUnlocked());
        // This is the message the Chartboost stub's startWithAppId logs.
        assertTrue(logged("started with app id"));
    }

    @Test
    public void everyAssetIsLoadedAndEachSetCanBeSwitchedTo() throws IllegalAccessException {
        start();
        CustomAssetManager assets = assets();
        // getFields gives public fields only, inherited ones included; arrays are checked element
        // by element, and single fields only when they are texture regions, sounds or fonts.
        for (Field f : CustomAssetManager.class.getFields()) {
            Object value = f.get(assets);
            if (value instanceof Object[]) {
                for (Object o : (Object[]) value)
                    assertNotNull(f.getName(), o);
            } else if (TextureRegion.class.isAssignableFrom(f.getType()) || Sound.class.isAssignableFrom(f.getType())
                    || BitmapFont.class.isAssignableFrom(f.getType())) {
                assertNotNull(f.getName(), value);
            }
        }
        // One image for each card id from 0 to 31.
        assertEquals(32, assets.img_Cards.size());

        AssetManager manager = get(assets, "assetManager");
        String[] cardFiles = { "cards", "cards_2_alt", "cards_3_alt", "cards_4_alt", "cards_5_alt" };
        // Counting down ends on set 0, so the default cards are in use again afterwards; a set's
        // file is cardFiles[set], for example set 2 loads cards_3_alt.atlas.
        for (int set = 4; set >= 0; set--) {
            assets.loadNewAssets(set);
            // Frames give the AssetManager time to finish before hasFinishedLoading is checked.
            phone.seconds(0.2f);
            assertTrue(assets.hasFinishedLoading());
            assertSame(manager.get("data/tex/" + cardFiles[set] + ".atlas"), assets.atlas_cards);
            assertEquals(32, assets.img_Cards.size());
            for (TextureRegion card : assets.img_Cards)
                assertSame(assets.atlas_cards.getTextures().first(), card.getTexture());
            assertNotNull(assets.img_BackCard);
            assertEquals(set, assets.getCurCardSet());
        }
        for (int set = 6; set >= 0; set--) {
            // Background sets are requested with 10 added, so loadNewAssets(13) selects background
            // set 3.
            assets.loadNewAssets(set + 10);
            phone.seconds(0.2f);
            // Set 0 is backgroundGame.png, and set n above 0 is backgroundGame(n + 1).png, for
            // example set 3 loads backgroundGame4.png.
            String file = "data/tex/backgroundGame" + (set == 0 ? "" : "" + (set + 1)) + ".png";
            assertSame(manager.get(file, Texture.class), assets.img_backgroundGame.getTexture());
            assertEquals(set, assets.getCurBgSet());
        }
    }
}
