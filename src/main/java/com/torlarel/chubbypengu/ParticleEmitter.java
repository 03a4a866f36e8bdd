/*
 * Keeps rotating sprites whose posX shrinks and posY grows each frame while
 * gameState.floatingElements equals floatingHearts. Each one is recycled after it has spent longer
 * than its lifetime past the left or bottom edge. createParticles must run first, because the
 * constructor leaves every slot null and the other public methods dereference each one.
 * updateParticles moves each sprite, then hands it to recycleParticle.
 */
package com.torlarel.chubbypengu;

import java.util.Random;

import org.andengine.c.d.a_2;

/**
 * Fifteen falling sprites, drawn while the hearts are chosen. Penguin.followFloatTarget reads
 * their posX and posY.
 */
public class ParticleEmitter {

    private GameSettings gameState;
    private SceneHelper helper;
    private Random random;
    public Particle[] particles;

    public ParticleEmitter() {
        gameState = GameSettings.getInstance();
        helper = SceneHelper.getInstance();
        random = new Random();
        particles = new Particle[15];
    }

    public void createParticles(org.andengine.opengl.d.e vbom) {
        for (int i = 0; i < 15; i++) {
            particles[i] = new Particle();
            particles[i].posX = random.nextInt(gameState.sceneWidth);
            particles[i].posY = random.nextInt(gameState.sceneHeight);
            particles[i].scale = 0.7f;
            // lifetime is 2 to 6. fallSpeed is 0.2 to 1.1 in steps of 0.1, and in updateParticles
            // it scales only the x motion.
            particles[i].lifetime = random.nextInt(5) + 2;
            particles[i].fallSpeed = (random.nextInt(10) * 0.1f + 0.2f);
            particles[i].spin = (random.nextFloat() + 1.0f) * 40.0f;
            particles[i].angle = random.nextInt(360);
            // nextInt(2) + 1 yields 1 or 2, and 2 is remapped to -1, so spinDirection is +1 or -1.
            // spin lies between 40 and 80.
            particles[i].spinDirection = random.nextInt(2) + 1;
            if (particles[i].spinDirection == 2) {
                particles[i].spinDirection = -1;
            }

            particles[i].sprite = new a_2(
                    17.0f,
                    20.0f,
                    new org.andengine.opengl.c.c.f(GameSettings.getInstance().textures.get(0).a(),
                            new org.andengine.opengl.c.c.b[]{GameSettings.getInstance().textures.get(59)}),
                    vbom);
            particles[i].sprite.f(particles[i].scale);
            // Applied after f(scale), so halfWidth and halfHeight below hold w() and x() as they
            // stand after the 1.2 step.
            scaleSprite(particles[i].sprite, 1.2f);
            particles[i].halfWidth = particles[i].sprite.w();
            particles[i].halfHeight = particles[i].sprite.x();
            gameState.gameLayer.b(particles[i].sprite);


        }
    }

    public void resetParticles() {
        for (int i = 0; i < 15; i++) {
            particles[i].sprite.a(false);
        }
        // Only the heart choice gets a(true) and a(0). Any other choice leaves all 15 at a(false).
        if (gameState.floatingElements == gameState.floatingHearts) {
            for (int i = 0; i < 15; i++) {
                particles[i].sprite.a(true);
                particles[i].sprite.a(0);
            }
        }
    }



    private Particle recycleParticle(Particle particle) {
        // posX - halfWidth < -halfWidth reduces to posX < 0. Age only grows while a particle is
        // left of the screen or below it. Respawn is at x in [300, sceneWidth + 300) and y -100.
        if (particle.posX - particle.halfWidth < -particle.halfWidth || particle.posY - particle.halfHeight > gameState.sceneHeight) {
            particle.age += LiveWallpaper.deltaTime;
        }
        // Age counts only the time spent past an edge, so with lifetime 2 a particle must stay out
        // for more than 2 units of summed deltaTime. spin, angle and scale keep their values
        // across a respawn.
        if (particle.age > particle.lifetime) {
            particle.posX = random.nextInt(gameState.sceneWidth) + 300;
            particle.posY = -100.0f;
            particle.fallSpeed = (random.nextInt(10) * 0.1f + 0.2f);
            particle.lifetime = random.nextInt(5) + 2;
            particle.age = 0.0f;
        }
        return particle;
    }

    public void updateParticles() {
        if (gameState.floatingElements == gameState.floatingHearts) {
            for (int i = 0; i < 15; i++) {
                // Example: deltaTime 0.02, scale 0.7 and fallSpeed 0.5 move posX by -0.7 and posY
                // by +1.4. angle turns by 0.02 * spin, with the sign of spinDirection.
                particles[i].posX = particles[i].posX - LiveWallpaper.deltaTime * particles[i].scale * particles[i].fallSpeed * 100.0f;
                particles[i].posY = particles[i].posY + LiveWallpaper.deltaTime * particles[i].scale * 100.0f;
                particles[i].angle = particles[i].angle + LiveWallpaper.deltaTime * particles[i].spinDirection * particles[i].spin;
                particles[i].sprite.a_(particles[i].posX, particles[i].posY);
                particles[i].sprite.e(particles[i].angle);
                // recycleParticle changes and returns the same object, so the assignment keeps the
                // reference. The sprite was positioned above, so a respawn only appears on the
                // next call.
                particles[i] = recycleParticle(particles[i]);
            }

        }
    }





    /**
     * Multiplies w() and x() by scale and passes the results to h() and i(); for example, 1.2
     * turns 20 into 24.
     */
    private void scaleSprite(org.andengine.c.d.d sprite, float scale) {
        sprite.h(sprite.w() * scale);
        sprite.i(sprite.x() * scale);
    }

    public class Particle {
        a_2 sprite;
        float posX;
        float posY;
        float scale;
        int lifetime;
        float age;
        float halfWidth;
        float halfHeight;
        float fallSpeed;
        float angle;
        float spin;
        int spinDirection;
    }
}
