/*
 * Scatters items at random across the scene and, each frame while gameState.isFireflies holds,
 * moves them, wraps them at the edges and ramps a per-item phase that is handed to the sprite.
 * createFlutters must run before resetFlutters or updateFlutters, because the constructor only
 * allocates empty slots and both methods dereference every item. The shared state is GameSettings:
 * the texture list, the scene size and margins, the two layers and the isFireflies flag.
 */
package com.torlarel.chubbypengu;

import java.util.Random;

/**
 * Thirty-five drifting items, updated only while isFireflies. Penguin.followFlutterTarget reads
 * their x, y and scale.
 */
public class FlutterField {

    private GameSettings gameState;
    private Random random;
    public FlutterItem[] items;
    private org.andengine.opengl.c.c.d texture;

    public FlutterField() {
        gameState = GameSettings.getInstance();
        random = new Random();
        // Slots stay null until createFlutters fills them.
        items = new FlutterItem[35];
    }

    public void createFlutters(org.andengine.opengl.d.e vbom) {
        // One texture region is shared by every item and also feeds travel below.
        texture = GameSettings.getInstance().textures.get(2);
        for (int i = 0; i < 35; i++) {
            items[i] = new FlutterItem();
            items[i].x = random.nextInt(GameSettings.getInstance().sceneWidth);
            items[i].y = random.nextInt(GameSettings.getInstance().sceneHeight);
            // scale falls in [0.1, 1.1), so speed (scale * 3) falls in [0.3, 3.3).
            items[i].scale = random.nextFloat() + 0.1f;
            items[i].travel = texture.b() * items[i].scale;
            items[i].speed = items[i].scale * 3.0f;
            // rising starts false and the two draws are independent, so it ends true only when the
            // first draw is 0 and the second is 0, one outcome in four.
            if (random.nextInt(2) == 0) {
                items[i].rising = true;
            }
            if (random.nextInt(2) == 1) {
                items[i].rising = false;
            }
            items[i].phase = random.nextFloat();
            items[i].direction = random.nextInt(2);
            // amplitude takes 0 to 9.5 in steps of 0.5, and angle starts between 1.56 and 2.55.
            items[i].amplitude = (float) (random.nextInt(20) * 0.5);
            items[i].angle = random.nextInt(100) * 0.01 + 1.56;
            // mode picks sin (0) or cos (1) for the sideways step in updateSway, and direction
            // picks whether y grows or shrinks.
            items[i].mode = random.nextInt(2);
            items[i].sprite = new org.andengine.c.d.d(items[i].x, items[i].y, texture, vbom);
            items[i].sprite.a(770, 1);
            items[i].sprite.f(items[i].scale);
            // A scale of exactly 0.5 goes to gameLayer. Penguin.followFlutterTarget only takes
            // scale above 0.5, so it never picks a backLayer item.
            if (items[i].scale < 0.5f) {
                GameSettings.getInstance().backLayer.b(items[i].sprite);
            } else {
                GameSettings.getInstance().gameLayer.b(items[i].sprite);
            }
        }
    }

    public void resetFlutters() {
        // Every sprite gets a(false) first and then a(true) only when fireflies are on, so the
        // outcome follows isFireflies whatever the earlier state was.
        for (int i = 0; i < 35; i++) {
            items[i].sprite.a(false);
        }
        if (gameState.isFireflies) {
            for (int i = 0; i < 35; i++) {
                items[i].sprite.a(true);
            }
        }
    }

    /**
     * phase climbs by deltaTime to 1, reverses, falls to 0 and reverses again, so one full cycle
     * takes 2 units of summed deltaTime. Any overshoot is cut off at the clamp rather than
     * reflected.
     */
    private void updateFade(FlutterItem item) {
        if (item.rising) {
            item.phase = item.phase + LiveWallpaper.deltaTime;
        }
        if (!item.rising) {
            item.phase = item.phase + (-LiveWallpaper.deltaTime);
        }
        if (item.phase > 1.0f) {
            item.rising = false;
            item.phase = 1.0f;
        }
        if (item.phase < 0.0f) {
            item.rising = true;
            item.phase = 0.0f;
        }
        item.sprite.b(item.phase);
    }

    /**
     * The vertical rate is speed + 30, so 30.3 to 33.3 per unit of deltaTime. Example: with speed
     * 3, deltaTime 0.016, amplitude 9.5 and a sine near 1, x moves 0.016 * 33 * 9.5 * 0.25 ≈ 1.25
     * and angle grows by 0.016 * 33 * 0.01 ≈ 0.0053.
     */
    private void updateSway(FlutterItem item) {
        if (item.direction == 0) {
            item.y = item.y + LiveWallpaper.deltaTime * (item.speed + 30.0f);
        }
        if (item.direction == 1) {
            item.y = item.y + (-LiveWallpaper.deltaTime) * (item.speed + 30.0f);
        }
        item.angle += LiveWallpaper.deltaTime * (item.speed + 30.0f) * 0.01;
        if (item.mode == 0) {
            item.x = (float) (item.x + Math.sin(item.angle) * item.amplitude * LiveWallpaper.deltaTime * (item.speed + 30.0f) * 0.25);
        }
        if (item.mode == 1) {
            item.x = (float) (item.x + Math.cos(item.angle) * item.amplitude * LiveWallpaper.deltaTime * (item.speed + 30.0f) * 0.25);
        }
    }

    /**
     * Margins come from offsetX and offsetY. Direction 0 respawns above the top at y = -travel, and
     * direction 1 at sceneHeight - bottomMargin. Both nextInt bounds must stay positive.
     */
    private void wrapAtEdge(FlutterItem item, float width, float height) {
        float margin = GameSettings.getInstance().offsetX;
        float bottomMargin = GameSettings.getInstance().offsetY;
        // updateFlutters passes item.travel as both width and height, so the left-edge and
        // bottom-edge tests use the same size.
        if (item.direction == 0 && (item.x > GameSettings.getInstance().sceneWidth - margin || item.x + width - margin < 0.0f || item.y - bottomMargin > GameSettings.getInstance().sceneHeight - margin)) {
            // The int cast truncates the bound, and the new x lies in [0, bound).
            item.x = random.nextInt((int) (GameSettings.getInstance().sceneWidth - margin));
            item.y = -item.travel;
            // phase is redrawn while rising keeps its value, so the fade resumes from a random
            // point.
            item.phase = random.nextFloat();
        }
        if (item.direction == 1 && (item.x > GameSettings.getInstance().sceneWidth - margin || item.x + width - margin < 0.0f || item.y + height - bottomMargin < 0.0f)) {
            item.x = random.nextInt((int) (GameSettings.getInstance().sceneWidth - margin));
            item.y = GameSettings.getInstance().sceneHeight - bottomMargin;
            item.phase = random.nextFloat();
        }
    }

    /**
     * The order per item is sway, then wrap, then fade, then a_, so a respawned item gets its new
     * position in the same frame.
     */
    public void updateFlutters() {
        if (gameState.isFireflies) {
            for (int i = 0; i < 35; i++) {
                updateSway(items[i]);
                wrapAtEdge(items[i], items[i].travel, items[i].travel);
                updateFade(items[i]);
                items[i].sprite.a_(items[i].x, items[i].y);
            }
        }
    }





    /**
     * direction and mode are each 0 or 1. rising and phase drive the fade, angle and amplitude
     * drive the sideways sway, and travel is texture.b() times scale, used as the wrap size.
     */
    class FlutterItem {
        float x;
        float y;
        float travel;
        float speed;
        float scale;
        float phase;
        org.andengine.c.d.d sprite;
        int direction;
        boolean rising;
        float amplitude;
        double angle;
        int mode;
    }
}
