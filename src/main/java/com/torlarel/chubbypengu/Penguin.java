/*
 * Moves the penguin's selected frame pair each frame from PetController state. update counts down
 * the touch cooldown and steers toward a touch. In statuses 0, 9 and 11 it lets a follow or wander
 * routine pick targetX/targetY, and for most other statuses it forces the home point. It then runs
 * the overlay toggles in a fixed order and places the frames at the target and target + 98, or at
 * the OrbitPair points in status 6. loadSprites must run before update or updateVisibility,
 * because every sprite and the OrbitPair are created there.
 */
package com.torlarel.chubbypengu;

import java.util.Random;

import org.andengine.c.a_2;
import org.andengine.c.b_2;

/**
 * Penguin built from a body frame, ten left/right frame pairs and overlay sprites. Each update
 * picks a target from touch, a nearby item or wandering, then places the frame pair selected by
 * gs.selectedPupil there.
 */
public class Penguin {
    private GameSettings gs;
    private PetController events;
    public org.andengine.c.d.d[] bodyFrame;
    public org.andengine.c.d.d[] leftFrames;
    public org.andengine.c.d.d[] rightFrames;
    public org.andengine.c.d.d headSprite;
    public org.andengine.c.d.d eyeSprite;
    private org.andengine.c.d.d splashSprite;
    private org.andengine.c.d.d mouthSprite;
    private org.andengine.c.d.d tailSprite;
    /**
     * loadSprites reads these from leftFrames[0].i() and .j(). Every steer and every reset is
     * measured from this point.
     */
    private float homeX;
    private float homeY;
    private float secondHomeX;
    private float secondHomeY;
    private float blinkProgress;
    /**
     * Each write goes through steerToward from home with speed 10 or copies home, so the target is
     * always home or 10 away from it, except in the NaN case noted at steerToward.
     */
    private float targetX;
    private float targetY;
    private float secondStartX;
    private float secondStartY;
    /**
     * blinkTimer, blinking, eyesOpening and blinkProgress are owned by blink, which turns
     * eyeSprite on and off. The status toggles also write eyeSprite.
     */
    private float blinkTimer;
    private boolean blinking;
    private boolean eyesOpening;
    private float wanderTimer;
    private int wanderDuration;
    static float baseWidth;
    static float baseHeight;
    /**
     * Starts at -1 so that following and wandering can run at once. A move touch sets it to 2, and
     * it counts down by deltaTime while positive. Autonomous targeting resumes only once it is
     * below 0.
     */
    public float touchCooldown;
    private float spriteWidth;
    private float spriteHeight;
    public float halfHeight;
    /**
     * particleIndex, flutterIndex and floatIndex hold the index being followed. 0 means none, and
     * a 0 makes the next call scan again.
     */
    int particleIndex;
    private OrbitPair ropeLink;
    /**
     * Cached by updateRope in status 6 and read at the end of update.
     */
    private float ropeX1;
    private float ropeY1;
    private float ropeX2;
    private float ropeY2;
    public int flutterIndex;
    public int eventCount;
    public int phaseTicks;
    /**
     * Set by updateMirrorOffset and subtracted from the aimed-at point in steerToward.
     */
    private int mirrorOffsetX;
    private int mirrorOffsetY;
    int floatIndex;
    private int wanderCount;
    static boolean enabled = false;
    public float aimX;
    public float bodyOffset;
    Random random;
    private a_2 timerEntity;
    protected final int TARGET_GROUP_SIZE = 1;
    protected final int LEFT_FRAME_COUNT = 10;
    protected final int RIGHT_FRAME_COUNT = 10;
    protected final int headHeight = 50;
    private float speedBoost;
    final int mouthX = 55;
    final int mouthY = 98;
    /**
     * steerToward measures its aim from home minus (bellyX, bellyY), i.e. home minus (76, 27).
     */
    final int bellyX = 76;
    final int bellyY = 27;


    public Penguin() {
        gs = GameSettings.getInstance();
        events = PetController.getInstance();
        random = new Random();
        // One slot, filled and attached in loadSprites.
        bodyFrame = new org.andengine.c.d.d[1];
        leftFrames = new org.andengine.c.d.d[10];
        rightFrames = new org.andengine.c.d.d[10];
        touchCooldown = -1.0f;
        flutterIndex = 0;
        eventCount = 0;
        phaseTicks = 0;
        wanderCount = 0;
        blinking = false;
        eyesOpening = true;
        // The first wander redraw comes once wanderTimer reaches 3 units of deltaTime.
        wanderDuration = 3;
        speedBoost = 0.0f;
        spriteWidth = 0.0f;
        spriteHeight = 0.0f;
        floatIndex = 0;
        particleIndex = 0;
    }

    public void loadSprites(org.andengine.opengl.d.e vbom) {
        // timerEntity is attached first and only hosts the delayed handlers that triggerTailSwing
        // and scheduleTailOn register.
        timerEntity = new a_2();
        SceneElements.getInstance().head.head.b(timerEntity);
        bodyFrame[0] = new org.andengine.c.d.d(302.0f, 313.0f, gs.textures.get(16), vbom);
        for (int i = 0; i < 1; i++) {
            SceneElements.getInstance().head.head.b(bodyFrame[i]);
        }
        // Each left/right pair shares one texture at x 317 and 415, 98 apart, which matches the +
        // 98 that update adds for the right frame.
        leftFrames[0] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(14), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[0]);
        rightFrames[0] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(14), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[0]);
        leftFrames[1] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(18), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[1]);
        rightFrames[1] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(18), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[1]);
        leftFrames[2] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(20), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[2]);
        rightFrames[2] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(20), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[2]);
        leftFrames[3] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(22), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[3]);
        rightFrames[3] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(22), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[3]);
        leftFrames[4] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(17), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[4]);
        rightFrames[4] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(17), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[4]);
        leftFrames[5] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(21), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[5]);
        rightFrames[5] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(21), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[5]);
        leftFrames[6] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(24), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[6]);
        rightFrames[6] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(24), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[6]);
        leftFrames[7] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(19), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[7]);
        rightFrames[7] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(19), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[7]);
        leftFrames[8] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(62), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[8]);
        rightFrames[8] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(62), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[8]);
        leftFrames[9] = new org.andengine.c.d.d(317.0f, 329.0f, gs.textures.get(61), vbom);
        SceneElements.getInstance().head.head.b(leftFrames[9]);
        rightFrames[9] = new org.andengine.c.d.d(415.0f, 329.0f, gs.textures.get(61), vbom);
        SceneElements.getInstance().head.head.b(rightFrames[9]);
        headSprite = new org.andengine.c.d.d(321.0f, 328.0f, gs.textures.get(23), vbom);
        SceneElements.getInstance().head.head.b(headSprite);
        eyeSprite = new org.andengine.c.d.d(305.0f, 317.0f, gs.textures.get(15), vbom);
        // Overlays start at a(false) and are switched by the toggle methods in update.
        // splashSprite is attached to head.rightWing, not head.head.
        eyeSprite.a(false);
        SceneElements.getInstance().head.head.b(eyeSprite);
        tailSprite = new org.andengine.c.d.d(299.0f, 358.0f, gs.textures.get(54), vbom);
        tailSprite.a(false);
        SceneElements.getInstance().head.head.b(tailSprite);
        splashSprite = new org.andengine.c.d.d(282.0f, 250.0f, gs.textures.get(50), vbom);
        splashSprite.a(false);
        SceneElements.getInstance().head.rightWing.b(splashSprite);
        mouthSprite = new org.andengine.c.d.d(303.0f, 317.0f, gs.textures.get(53), vbom);
        mouthSprite.a(false);
        SceneElements.getInstance().head.head.b(mouthSprite);
        // The home points are read back from frame pair 0 once it has been created.
        homeX = leftFrames[0].i();
        homeY = leftFrames[0].j();
        targetX = homeX;
        targetY = homeY;
        secondHomeX = rightFrames[0].i();
        secondHomeY = rightFrames[0].j();
        secondStartX = secondHomeX;
        secondStartY = secondHomeY;
        bodyOffset = 81.0f;
        halfHeight = leftFrames[0].x() * 0.5f;
        // baseWidth and baseHeight are static, so each loadSprites call overwrites them for every
        // Penguin.
        baseWidth = leftFrames[0].w();
        baseHeight = leftFrames[0].x();
        spriteWidth = baseWidth;
        spriteHeight = baseHeight;
        // The OrbitPair is built on frame pair 0, while update copies its points onto whichever
        // pair gs.selectedPupil picks.
        ropeLink = new OrbitPair(SceneElements.getInstance().head.head, this.leftFrames[0], this.rightFrames[0]);
    }

    /**
     * gs.selectedPupil must be within 0..9 or the indexing throws. The loop uses LEFT_FRAME_COUNT for
     * both arrays, which relies on both holding 10 frames.
     */
    public void updateVisibility() {
        for (int i = 0; i < LEFT_FRAME_COUNT; i++) {
            this.leftFrames[i].a(false);
            this.rightFrames[i].a(false);
        }
        this.leftFrames[this.gs.selectedPupil].a(true);
        this.rightFrames[this.gs.selectedPupil].a(true);
        // The four overlays are reset only when the game is not over. When isGameOver is set, they
        // keep whatever state the toggles left.
        if (!GameSettings.getInstance().isGameOver) {
            eyeSprite.a(false);
            splashSprite.a(false);
            mouthSprite.a(false);
            tailSprite.a(false);
        }
    }

    /**
     * isLandscape selects a mirror offset of (160, -160), otherwise (0, 0). steerToward subtracts it
     * from the aimed-at point.
     */
    public void updateMirrorOffset() {
        if (!this.gs.isLandscape) {
            this.mirrorOffsetX = 0;
            this.mirrorOffsetY = 0;
        }
        if (this.gs.isLandscape) {
            this.mirrorOffsetX = 160;
            this.mirrorOffsetY = -160;
        }
    }

    /**
     * Euclidean distance, computed in double and narrowed to float.
     */
    public static float distance(float x1,float y1,float x2,float y2)
    {
        float a = x1 - x2;
        float b = y1 - y2;

        return (float)Math.sqrt((a * a) + (b * b));
    }

    // Puts the target one step of length speed away from the center, heading toward the given point.
    public void steerToward(float x_center, float y_center, float targetX, float targetY, int speed)
    {
        // The parameters targetX/targetY shadow the fields, so the result is written through this.
        // Example: center (0, 0), point (100, 0), no mirror offset, speed 10 give offsets 176 and
        // 27, length 178.06, scale 0.0562 and a target of (9.88, 1.52).
        float x_offset = targetX -  mirrorOffsetX - (x_center - bellyX) ;
        float y_offset = targetY - mirrorOffsetY  - (y_center - bellyY);

        float distance = (float)Math.sqrt((x_offset * x_offset) + (y_offset * y_offset));

        // When the offset length is 0, scale becomes infinite and both offsets become NaN, which
        // then flow into targetX/targetY.
        float scale = speed / distance;

        x_offset *= scale;
        y_offset *= scale;

        this.targetX = x_center + x_offset;
        this.targetY = y_center + y_offset;
    }


    private void followFlutterTarget() {

        // The scan resets the target to home and measures from there. It keeps the last qualifying
        // index, not the nearest one.
        if (flutterIndex == 0) {
            targetX = homeX;
            targetY = homeY;
            for (int i = 0; i < 35; i++) {
                if (distance(targetX, targetY, SceneElements.getInstance().fireflies.items[i].x, SceneElements.getInstance().fireflies.items[i].y) < 190) {
                    // Items below 0.5 sit on backLayer in FlutterField, and exactly 0.5 fails this
                    // test.
                    if (SceneElements.getInstance().fireflies.items[i].scale > 0.5f) {

                    flutterIndex = i;
                    }
                }

            }
        }
            // The target lands 10 from home, so the distance to the item is at least its distance
            // from home minus 10. An item more than 160 from home is therefore dropped in the same
            // call that steered toward it.
            if (flutterIndex > 0) {
                float x = SceneElements.getInstance().fireflies.items[flutterIndex].x;
                float y = SceneElements.getInstance().fireflies.items[flutterIndex].y;

                aimX  = x;
                aimX = y;

                steerToward(homeX, homeY,x,y,10);


                float dist = distance(targetX, targetY, x, y);
                if (dist > 150) {
                    flutterIndex = 0;
                }


            }

    }

    private void followFloatTarget() {
        if (floatIndex == 0) {
            targetX = homeX;
            targetY = homeY;
            for (int i = 0; i < 15; i++) {
                // All 15 hearts qualify, since there is no scale test here. The rest follows the
                // same scheme as followFlutterTarget.
                if (distance(targetX, targetY, SceneElements.getInstance().hearts.particles[i].posX, SceneElements.getInstance().hearts.particles[i].posY) < 190) {
                    floatIndex = i;
                }

            }
        }
        if (floatIndex > 0) {
            float x = SceneElements.getInstance().hearts.particles[floatIndex].posX;
            float y = SceneElements.getInstance().hearts.particles[floatIndex].posY;

            aimX = x;
            aimX = y;
            steerToward(homeX, homeY,x,y,10);

            float dist = distance(targetX, targetY, x, y);
            if (dist > 150) {
                floatIndex = 0;
            }


        }

    }

    /**
     * Same scheme over the SnowSystem.particleCount flakes. Only flakes with scale above 0.75 qualify.
     */
    private void followParticleTarget() {
        if (particleIndex == 0) {
            targetX = homeX;
            targetY = homeY;
            for (int i = 0; i < SnowSystem.particleCount; i++) {
                if (distance(targetX, targetY, SceneElements.getInstance().snow.particles[i].x, SceneElements.getInstance().snow.particles[i].y) < 190) {
                    if (SceneElements.getInstance().snow.particles[i].scale > 0.75f) {
                        particleIndex = i;
                    }
                }

            }
        }
        if (particleIndex > 0) {
            float x = SceneElements.getInstance().snow.particles[particleIndex].x;
            float y = SceneElements.getInstance().snow.particles[particleIndex].y;

            aimX = x;
            aimX = y;
            steerToward(homeX, homeY, x, y, 10);

            float dist = distance(targetX, targetY, x, y);
            if (dist > 150) {
                particleIndex = 0;
            }

        }
    }

    /**
     * When the timer reaches wanderDuration, a new duration of 0 to 5 is drawn. A 5 sends the
     * target home for 5 units, and 0 to 4 steer toward a random point within
     * LiveWallpaper.baseWidth × baseHeight. A duration of 0 makes the next call redraw at once,
     * because 0 < 0 fails.
     */
    private void wander() {
            if (wanderTimer < wanderDuration) {
                wanderTimer += LiveWallpaper.deltaTime;
            } else {
                wanderTimer = 0.0f;
                wanderDuration = random.nextInt(6);
                if (wanderDuration == 5) {
                    targetX = homeX;
                    targetY = homeY;
                } else {
                    int destX = random.nextInt(LiveWallpaper.baseWidth);
                    int destY = random.nextInt(LiveWallpaper.baseHeight);
                    steerToward(homeX,homeY,destX,destY,10);
                }
            }

    }

    private void blink() {
            // The threshold of 5 to 14 is drawn anew on every call, so the timer passes it as soon
            // as it reaches a fresh draw, never before 5 units.
            if (blinkTimer < random.nextInt(10) + 5) {
                blinkTimer += LiveWallpaper.deltaTime;
            } else {
                blinking = true;
            }
            if (blinking) {
                // eyeSprite gets a(true) while blinkProgress is under 0.2. Once it reaches 0.2,
                // the else branch and the next if run in the same call, giving a(false) and
                // resetting every blink field.
                if (eyesOpening && blinkProgress < 0.2) {
                    eyeSprite.a(true);
                    blinkProgress += LiveWallpaper.deltaTime;
                } else {
                    eyesOpening = false;
                    blinkProgress = 0.f;
                }
                if (!eyesOpening) {
                    eyeSprite.a(false);
                    eyesOpening = true;
                    blinking = false;
                    blinkTimer = 0.0f;
                }
            }

    }

    private void updateRope() {
        // Status 6 only: advance the OrbitPair, then cache both points so the end of update places
        // the frames there in the same call.
        if (PetController.getInstance().getStatus() == 6) {
            ropeLink.advance(0.6f, 300.0f);

            ropeX1 = ropeLink.pointA.i();
            ropeY1 = ropeLink.pointA.j();
            ropeX2 = ropeLink.pointB.i();
            ropeY2 = ropeLink.pointB.j();

        }
    }

    /**
     * The toggles below share mouthSprite, eyeSprite, tailSprite and splashSprite, and update runs
     * them in a fixed order, so a later call overrides an earlier one within a frame.
     */
    private void toggleMouth() {
        if (this.events.isOnStatus(1)) {
            this.mouthSprite.a(true);
        }
        if (this.events.isStatusEnded(1)) {
            this.mouthSprite.a(false);
        }
    }

    private void toggleEyes() {
        if (this.events.isOnStatus(3)) {
            this.eyeSprite.a(true);
            this.mouthSprite.a(false);
        }
        // For status 4, eyeSprite gets a(false) here and mouthSprite gets a(true) in toggleCheek,
        // which runs next.
        if (this.events.isOnStatus(4)) {
            this.eyeSprite.a(false);
        }
    }

    private void toggleCheek() {
        if (this.events.isOnStatus(4)) {
            mouthSprite.a(true);
        }
        if (this.events.isStatusEnded(4)) {
            this.mouthSprite.a(false);
        }
    }

    private void toggleSplash() {
        if (this.events.isOnStatus(5)) {
            this.splashSprite.a(true);
        }
        if (this.events.isStatusEnded(5)) {
            this.splashSprite.a(false);
        }
    }

    private void flashSplash() {
        // The 3.0 handler registered on splashSprite ends by calling a(false) on it.
        // SlideInSprite.playSlideIn registers a 3.0 handler on the same status.
        if (this.events.isOnStatus(14)) {
            mouthSprite.a(false);
            this.splashSprite.a(true);
            this.splashSprite.a(new org.andengine.c.a.b(3.0f) {
                @Override
                protected void a(b_2 arg0) {
                    super.a(arg0);
                    Penguin.this.splashSprite.a(false);
                }
            });
        }

    }

    private void toggleTail() {
        if (this.events.isOnStatus(8)) {
            this.tailSprite.a(true);
        }
        if (this.events.isStatusEnded(8)) {
            this.tailSprite.a(false);
        }
    }

    private void triggerTailSwing() {
        // The 1.0 handler on timerEntity switches eyeSprite to a(false) and tailSprite to a(true).
        if (this.events.isOnStatus(11)) {
            this.eyeSprite.a(true);
            timerEntity.a(new org.andengine.c.a.b(1.0f) {
                @Override
                protected void a(b_2 arg0) {
                    super.a(arg0);
                    Penguin.this.eyeSprite.a(false);
                    Penguin.this.tailSprite.a(true);
                }
            });
        }
        if (this.events.isStatusEnded(11)) {
            this.tailSprite.a(false);
        }
    }

    private void toggleMouthOpen() {
        if (this.events.isOnStatus(12)) {
            this.mouthSprite.a(true);
            this.eyeSprite.a(false);
        }
        if (this.events.isStatusEnded(12)) {
            this.mouthSprite.a(false);
        }
    }

    private void scheduleTailOn() {
        // Like the handler in triggerTailSwing, but with 0.9 and touching only tailSprite.
        if (this.events.isOnStatus(15)) {
            timerEntity.a(new org.andengine.c.a.b(0.9f) {
                @Override
                protected void a(b_2 arg0) {
                    super.a(arg0);
                    Penguin.this.tailSprite.a(true);
                }
            });
        }
        if (this.events.isStatusEnded(15)) {
            this.tailSprite.a(false);
        }
    }



    public void update(float touchX, float touchY, String spriteName) {

        // Counts down only while positive, and the move touch below sets it back to 2.
        if (touchCooldown > 0.0f) {
            touchCooldown -= LiveWallpaper.deltaTime;
        }
        if (events.moveTouched) {
            touchCooldown = 2.0f;
            // A touch also goes through steerToward, so it only moves the target 10 toward the
            // touch point.
            steerToward(homeX,homeY,touchX ,touchY , 10);
        }

        // Priority: flutter items when fireflies are on, then particles when floatingElements equals
        // floatingSnow, then falling particles when the hearts are chosen, else wandering.
        if (!events.moveTouched && touchCooldown < 0.0f && (events.getStatus() == 0 || events.getStatus() == 9 || events.getStatus() == 11)) {

                if (gs.isFireflies) {
                    followFlutterTarget();

                }
                else if (gs.floatingElements == gs.floatingSnow) {
                    followParticleTarget();
                } else if (gs.floatingElements == gs.floatingHearts) {
                    followFloatTarget();
                }
                else {
                    wander();
                }

        }

        // This list includes 9 and 11, so targets from following, wandering or touch survive to
        // placement only in statuses outside it, such as 0 and 3. In 11 the frames land at home.
        if (events.getStatus() == 1 || events.getStatus() == 2
                || events.getStatus() == 4 || events.getStatus() == 5
                || events.getStatus() == 7 || events.getStatus() == 8 || events.getStatus() == 9
                || events.getStatus() == 10 || events.getStatus() == 11
                || events.getStatus() == 12 || events.getStatus() == 13 || events.getStatus() == 14
                || events.getStatus() == 15 || events.getStatus() == 16
                || events.getStatus() == 17) {
            targetX = homeX;
            targetY = homeY;
        }

        // Blinking runs only in statuses 0, 9 and 11.
        if (events.getStatus() == 0 || events.getStatus() == 9 || events.getStatus() == 11) {
            blink();
        }

        updateRope();
        toggleMouth();
        toggleEyes();
        toggleCheek();
        flashSplash();
        toggleSplash();
        toggleTail();
        triggerTailSwing();
        toggleMouthOpen();
        scheduleTailOn();


        // In status 9 the frames stay where they were last placed, and status 6 is placed from the
        // rope below.
        if (events.getStatus() != 6 && events.getStatus() != 9) {
            this.leftFrames[this.gs.selectedPupil].a_(targetX, targetY);
            this.rightFrames[this.gs.selectedPupil].a_(targetX + 98, targetY);
        }



        // ropeX1 to ropeY2 were refreshed by updateRope earlier in this call.
        if (PetController.getInstance().getStatus() == 6) {
            this.leftFrames[this.gs.selectedPupil].a_(ropeX1, ropeY1);
            this.rightFrames[this.gs.selectedPupil].a_(ropeX2, ropeY2);
        }




    }
}
