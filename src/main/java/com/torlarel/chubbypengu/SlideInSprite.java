/*
 * Builds a sprite that attaches itself to head.rightWing at (318, 2000) when constructed and is
 * scaled by SceneHelper. On PetController status 14, playSlideIn registers a sequence: a 3.0
 * handler that sets it to (318, 364), then a 2.5 entry, then an entry given 2.0, 364 and 2000.
 */
package com.torlarel.chubbypengu;

import org.andengine.c.b_2;

public class SlideInSprite extends org.andengine.c.d.d {

    private GameSettings state;
    private SceneHelper helper;
    private PetController events;

    public SlideInSprite(org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vbom) {
        super(318.0f, 2000.0f, textureRegion, vbom);
        this.state = GameSettings.getInstance();
        this.helper = SceneHelper.getInstance();
        this.events = PetController.getInstance();
        // Constructing the sprite is enough to add it to head.rightWing.
        SceneElements.getInstance().head.rightWing.b(this);
        this.helper.scaleSprite(this, 1.5f);


    }

    public void playSlideIn() {
        if (this.events.isOnStatus(14)) {
            // Same status and same 3.0 delay as the handler in Penguin.flashSplash.
            this.a(new org.andengine.c.a.n(new org.andengine.c.a.b(3.0f) {
                @Override
                protected void a(b_2 arg0) {
                super.a(arg0);
                SlideInSprite.this.a_(318.0f, 364.0f);
                }
            }, new org.andengine.c.a.b(2.5f), new org.andengine.c.a.i(2.0f, 364.0f, 2000.0f)));
        }
    }

}
